package app.di3

import android.content.Context
import androidx.core.os.ConfigurationCompat
import applanguage.AppLocale
import applanguage.LanguageStore
import gr.vallarel.utils.PreferenceStore

class LanguageModule {
    /**
     * Provides an [AppLocale] instance configured with the application's language store
     * and the locales of the current configuration.
     */
    fun provideLanguageManager(languageStore: LanguageStore, context: Context): AppLocale = AppLocale(languageStore = languageStore) {
        // This lambda reads the locales again on each call, so later configuration changes are
        // reflected.
        ConfigurationCompat.getLocales(context.resources.configuration)
    }
    
    /**
     * Provides a [LanguageStore] implementation that uses the app's preference storage system.
     * @param preferenceStore The app's preference storage
     * @return A LanguageStore implementation
     */
    fun provideLanguageStore(preferenceStore: PreferenceStore): LanguageStore = object : LanguageStore {
        // Both methods pass straight through to the preference store, so language values share its
        // keys with the rest of the app.
        override fun getString(key: String, defaultValue: String?): String? = preferenceStore.getString(key, defaultValue)
        override fun putString(key: String, value: String) = preferenceStore.putString(key, value)
    }
}
