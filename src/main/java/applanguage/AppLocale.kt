/*
 * Picks the app Locale from a stored language code or the device's first locale, and caches it;
 * setLanguage stores a new code and clears the cache so the next read of locale resolves again.
 */
package applanguage

import androidx.core.os.LocaleListCompat
import gr.vallarel.language.English
import gr.vallarel.language.SupportedAppLanguage
import java.util.Locale

class AppLocale internal constructor(
    private val languageStore: LanguageStore,
    private val systemLocaleList: () -> LocaleListCompat,
) {

    private var cachedLocale: Locale? = null

    /**
     * Resolves on first read and returns the same Locale until setLanguage clears the cache.
     */
    val locale: Locale
        get() {
            if (cachedLocale == null) {
                cachedLocale = resolveLocale()
            }
            return cachedLocale!!
        }

    private fun resolveLocale(): Locale {
        val locales = systemLocaleList()
        // Only the first system locale counts; an empty list leaves it null.
        val systemLocale: Locale? = if (!locales.isEmpty) locales[0] else null

        val appLanguage = languageStore.getString("selected_app_language", null)

        // A stored code wins over the system language and borrows only its country, so a stored
        // code with system de_AT yields that code with country AT.
        val selectedLocale = if (appLanguage == null) {
            resolveSystemLocale(systemLocale)
        } else {
            buildLocale(appLanguage, systemLocale)
        }

        return selectedLocale
    }

    private fun buildLocale(langTag: String, systemLocale: Locale?): Locale {
        return if (systemLocale == null) {
            Locale(langTag)
        } else {
            Locale(langTag, systemLocale.country)
        }
    }

    // Unsupported system languages fall back to English, keeping the system country.
    private fun resolveSystemLocale(systemLocale: Locale?): Locale {
        if (systemLocale == null) return Locale.US
        if (isSupportedInApp(systemLocale)) return systemLocale
        return Locale(English.languageCode, systemLocale.country)
    }

    fun setLanguage(appLanguage: SupportedAppLanguage) {
        languageStore.putString("selected_app_language", appLanguage.languageCode)
        cachedLocale = null
    }

    private fun isSupportedInApp(systemLocale: Locale): Boolean {
        val supportedLanguages = getSupportedLanguages()
        // Matches on language only, so de_AT and de_DE both count as supported.
        return supportedLanguages.any { it.languageCode == systemLocale.language }
    }

    companion object
}
