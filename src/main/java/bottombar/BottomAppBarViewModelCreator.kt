/*
 * Contract for building a lazily provided BottomAppBarViewModel for an activity; by default the
 * current action and previous state are null and the back button is off.
 */
package bottombar

import activity.BaseActivity
import app.bottomappbar.BottomAppBarViewModel
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

interface BottomAppBarViewModelCreator {
    fun create(
        activity: BaseActivity,
        currentScreenAction: Action? = null,
        enableBackButton: Boolean = false,
        previousBottomAppBarState: BottomAppBarState? = null
    ): Lazy<BottomAppBarViewModel>
}
