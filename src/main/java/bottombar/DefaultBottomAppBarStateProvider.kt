/*
 * Computes the initial DefaultBottomAppBarState when invoked, combining the current badge, an
 * optional replacement tab from the application configuration and the screen arguments. The badge
 * and configuration are read inside invoke, not at construction, so each call reflects their
 * latest values.
 */
package bottombar

import api.ConfigurationStore
import badge.BadgeListener
import app.bottomappbar.BottomAppBarAction
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

internal class DefaultBottomAppBarStateProvider(
    private val badgeManager: BadgeListener,
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
    private val currentScreenAction: Action?,
    private val enableBackButton: Boolean,
    private val previousBottomAppBarState: BottomAppBarState?
) : () -> BottomAppBarState {

    override fun invoke(): DefaultBottomAppBarState {
        val badge = badgeManager.getBadge(1)
        // Only the first replacement tab is used; a null or empty list leaves ministoreTab null.
        val ministoreTabReplacement = applicationConfigurationLocalDataSource.applicationConfiguration.replacementBottomTabs?.firstOrNull()
        val ministoreTab = ministoreTabReplacement?.let { replacement ->
            BottomBarItem(
                action = replacement.tab.action,
                icon = IconSpec.ThemedUrl(
                    replacement.tab.icon.normal,
                    replacement.tab.icon.active
                )
            )
        }
        val currentBottomAppBarState = DefaultBottomAppBarState(currentScreenAction, enableBackButton, badge, ministoreTab)
        val previousState = (previousBottomAppBarState as? DefaultBottomAppBarState)
        // NoAction is appended only when the previous state was a DefaultBottomAppBarState with
        // the back button off; a null or different previous state adds nothing.
        if (previousState != null && !previousState.enableBackButton) {
            currentBottomAppBarState.items.add(BottomAppBarAction.NoAction)
        }
        return currentBottomAppBarState
    }
}
