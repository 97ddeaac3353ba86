/*
 * Holds a JavaScript-enabled flag, which defaultConfig turns on; unlike the other configs it is
 * not Serializable.
 */
package app.config.model

/**
 * @suppress
 */
class JavascriptConfig(val isJavaScriptEnabled: Boolean) {

    override fun toString(): String {
        return "JavascriptConfig(isJavascriptEnabled=$isJavaScriptEnabled)"
    }

    companion object {
        fun defaultConfig() = JavascriptConfig(
            true
        )
    }
}
