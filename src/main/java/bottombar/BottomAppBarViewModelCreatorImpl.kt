/*
 * Builds the bottom app bar view model for an activity by handing a configuration block to
 * bottomAppBarViewModels. The block installs a DefaultBottomAppBarStateProvider, which computes
 * the initial state from the badge, the configuration and the screen arguments. It also adds a
 * single BadgeUpdateViewModel that keeps the badge current afterwards.
 */
package bottombar

import activity.BaseActivity
import api.ConfigurationStore
import badge.BadgeListener
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.bottomAppBarViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

internal class BottomAppBarViewModelCreatorImpl(
    private val broadcastManager: BroadcastManager,
    private val badgeManager: BadgeListener,
    private val applicationConfigurationLocalDataSource: ConfigurationStore
) : BottomAppBarViewModelCreator {

    override fun create(
        activity: BaseActivity,
        currentScreenAction: Action?,
        enableBackButton: Boolean,
        previousBottomAppBarState: BottomAppBarState?
    ): Lazy<BottomAppBarViewModel> =
        activity.bottomAppBarViewModels {
            configureViewModels(currentScreenAction, enableBackButton, previousBottomAppBarState, this@bottomAppBarViewModels)
        }

    private fun configureViewModels(
        currentScreenAction: Action?,
        enableBackButton: Boolean,
        previousBottomAppBarState: BottomAppBarState?,
        builder: BottomAppBarViewModel.Builder
    ) {
        builder.initValueProvider = DefaultBottomAppBarStateProvider(
            badgeManager,
            applicationConfigurationLocalDataSource,
            currentScreenAction,
            enableBackButton,
            previousBottomAppBarState
        )
        // A new BadgeUpdateViewModel is made, and its receiver registered, each time this block
        // runs; the receiver stays registered until that instance's onReset.
        builder.updates = buildList { add(BadgeUpdateViewModel(broadcastManager, badgeManager)) }
    }
}
