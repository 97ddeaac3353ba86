/*
 * Supplies analytics collaborators to Dagger. The interaction-events repository is built from the
 * preference store and WorkManager. The tics chain feeds RemoteTicsEventsDataSource into
 * TicsRepository, which TicsStrategy combines with RemoteConfig. None of the providers is scoped,
 * so each injection builds new instances.
 */
package app.di2

import app.analytics.TicsRepository
import app.analytics.TicsStrategy
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig
import dagger.Module
import dagger.Provides
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository
import gr.vallarel.widgets.topbar.TopBarAnalytics
import remote.datasource.RemoteTicsEventsDataSource
import androidx.work.WorkManager

/**
 * Provides the interaction-events and tics analytics dependencies and the top-bar
 * analytics.
 */
@Module
class ServiceModule {
    @Provides
    fun provideInteractionEventsRepository(
        preferenceStore: PreferenceStore,
        workManager: WorkManager,
    ): InteractionEventsRepository {
        // The constructor takes WorkManager before PreferenceStore, the reverse of this method's
        // parameter order.
        return InteractionEventsRepository(
            workManager,
            preferenceStore,
        )
    }

    /**
     * Internal visibility limits the Kotlin caller, yet Dagger's generated code still calls it.
     */
    @Provides
    internal fun provideTicsRepository(
        dataSource: RemoteTicsEventsDataSource,
    ): TicsRepository {
        return TicsRepository(dataSource)
    }

    /**
     * Dagger keys this binding on the TicsStrategy return type, not on the method name.
     */
    @Provides
    fun provideTicsService(
        ticsRepository: TicsRepository,
        remoteConfig: RemoteConfig,
    ): TicsStrategy {
        return TicsStrategy(ticsRepository, remoteConfig)
    }

    /**
     * Provides analytics for the top bar, built on the shared analytics logger.
     */
    @Provides
    fun provideTopBarAnalytics(logger: AnalyticsLogger): TopBarAnalytics {
        // The top bar logs through the same AnalyticsLogger binding the rest of the graph uses.
        return TopBarAnalytics(logger)
    }
}
