/*
 * Serializable settings for periodic and background data syncing; defaultConfig enables both syncs
 * and sets the interval to -1.
 */
package app.config.model

import kotlinx.serialization.Serializable

@Serializable
data class DataSyncConfig(
    val isPeriodicSyncEnabled: Boolean,
    val periodicSyncInterval: Long,
    val isBackgroundSyncEnabled: Boolean,
) {

    companion object {
        fun defaultConfig() = DataSyncConfig(
            true, -1, true
        )
    }
}
