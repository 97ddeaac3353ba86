package app.di3

import gr.vallarel.utils.PreferenceStore
import remote.datasource.HybridZenvaTixDataSource
import vallarel.sdk.domain.entities.common.StagingServer

/**
 * Module that provides the store used for the selected staging server.
 */
class StagingServerModule {
    /**
     * Provides an implementation of [HybridZenvaTixDataSource.ConfigBuilderOptions] that persists
     * the staging server selection using the app's preference store.
     *
     * @param preferenceStore The app's preference storage
     * @return A [HybridZenvaTixDataSource.ConfigBuilderOptions] implementation for the staging server selection
     */
    fun provideStagingServerStore(preferenceStore: PreferenceStore): HybridZenvaTixDataSource.ConfigBuilderOptions = StagingServerStore(preferenceStore)

    /**
     * Keeps at most one selection: set overwrites the single key and clear removes it.
     */
    private class StagingServerStore(private val preferenceStore: PreferenceStore) : HybridZenvaTixDataSource.ConfigBuilderOptions {
        // set, clear and get must all use this key, or a stored selection would no longer be
        // found.
        private val preferenceKey = "staging_server_name"

        /**
         * Stores the staging server in the app's preferences.
         * 
         * @param server The [StagingServer] to store
         */
        override fun set(server: StagingServer) = preferenceStore.putString(preferenceKey, server.baseUrl)

        /**
         * Removes any previously stored staging server from preferences.
         */
        override fun clear() = preferenceStore.remove(preferenceKey)

        /**
         * Retrieves the stored staging server.
         * 
         * @return A [StagingServer] instance if one is stored, null otherwise
         */
        override fun get(): StagingServer? = preferenceStore.getString(preferenceKey, null)?.let { name ->
            StagingServer(baseUrl = name)
        }
    }
}
