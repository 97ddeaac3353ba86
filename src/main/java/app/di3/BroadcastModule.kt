package app.di3

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Module that provides broadcast-related dependencies.
 */
abstract class BroadcastModule {
    /**
     * The companion object gives callers static-style access without creating an instance of the
     * abstract module.
     */
    companion object BroadcastCompanion {
        /**
         * Provides an instance of [LocalBroadcastManager].
         * @param applicationContext The application's context.
         * @return A [LocalBroadcastManager] instance for the application context.
         */
        fun provideLocalBroadcastManager(applicationContext: Context): LocalBroadcastManager {
            // getInstance is keyed by context and returns a shared manager, so receivers and
            // senders must use the same application context.
            val instance = LocalBroadcastManager.getInstance(applicationContext)
            return instance
        }
    }
}
