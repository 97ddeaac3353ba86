/*
 * String key-value storage that AppLocale uses to keep the chosen language code.
 */
package applanguage

interface LanguageStore {
    fun getString(key: String, default: String?): String?
    fun putString(key: String, value: String)
}
