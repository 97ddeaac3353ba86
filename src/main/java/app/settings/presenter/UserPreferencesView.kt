/*
 * View for the paged user preferences list, which can also be told to show an ActionWall.
 */
package app.settings.presenter

import app.screen.base.PagedDataView
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import vallarel.sdk.domain.entities.user.ActionWall

interface UserPreferencesView : PagedDataView<List<UserPreferencesListItem>> {
    fun showActionWall(actionWall: ActionWall)
}
