package app.di3

import api.ConfigApi
import api.ConfigurationStore
import app.api.request.ApiClientBase
import gr.vallarel.utils.PreferenceStore
import remote.datasource.RemoteApplicationConfigurationDataSource
import storage.PreferencesConfigurationStore

/**
 * A singleton object, so these providers keep no state and can be called directly on
 * StorageModule.
 */
object StorageModule {
    /**
     * Provides a [ConfigurationStore] implementation backed by the given [PreferenceStore].
     */
    fun provideSettingsStore(sharedPrefs: PreferenceStore): ConfigurationStore = PreferencesConfigurationStore(sharedPrefs)
    
    /**
     * Provides a [ConfigApi] implementation backed by the given [ApiClientBase].
     */
    fun provideConfigApi(dao: ApiClientBase): ConfigApi = RemoteApplicationConfigurationDataSource(dao)
}
