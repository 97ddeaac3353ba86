/*
 * Holds one lazily created shared LanguageSettings whose dataSource must be assigned before
 * anything reads it, or the lateinit access throws.
 */
package applanguage

class LanguageSettings private constructor() {
    lateinit var dataSource: AppLocale

    companion object {
        private var instance: LanguageSettings? = null
        fun obtain(): LanguageSettings {
            if (instance == null) {
                instance = LanguageSettings()
            }
            return instance!!
        }
    }
}
