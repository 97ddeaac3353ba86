/*
 * Supplies RemoteConfig and Identifiable implementations, with each call building a new instance
 * that takes no arguments.
 */
package app.di3

import app.api.Identifiable
import app.ui.InstallationIdProvider
import app.ui.RemoteConfig
import gr.vallarel.utils.RemoteConfigStore

class UtilsModule {
    /**
     * Provides a [RemoteConfig] implementation.
     */
    fun provideRemoteConfig(): RemoteConfig = RemoteConfigStore()
    
    /**
     * Provides an [Identifiable] implementation.
     */
    fun provideIdentifiable(): Identifiable = InstallationIdProvider()
}
