/*
 * Single entry point that hides the internal BottomAppBarViewModelCreatorImpl behind its interface
 * and wires the broadcast manager, badge listener and configuration store into it.
 */
package bottombar

import api.ConfigurationStore
import badge.BadgeListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager

object BottomAppBarFactory {

    fun create(
        broadcastManager: BroadcastManager,
        badgeManager: BadgeListener,
        applicationConfigurationLocalDataSource: ConfigurationStore
    ): BottomAppBarViewModelCreator =
        BottomAppBarViewModelCreatorImpl(
            broadcastManager, badgeManager, applicationConfigurationLocalDataSource
        )
}
