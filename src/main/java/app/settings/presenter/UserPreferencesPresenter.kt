/*
 * Loads the user's preference groups from the user API and turns them into flat title and
 * selection rows for the view, or shows an action wall instead when the response carries one.
 * Selecting a row sends the preference id and code to the API, then rebuilds the list the caller
 * passed in, selecting only the row whose code the server returned within that preference. Loading
 * finishes with showContent on every path, including failure. No loading flag is kept, so nothing
 * here stops two calls running at once.
 */
package app.settings.presenter

import api.UserApi
import app.api.ApiException
import presenter.BasePresenter
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListSelectionItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListTitleItem
import result.Failure
import result.Success
import app.profile.SelectionMode
import vallarel.sdk.domain.entities.user.UserPreference
import vallarel.sdk.domain.entities.user.UserPreferenceInfo

class UserPreferencesPresenter(private val userDataSource: UserApi) :
    BasePresenter<UserPreferencesView>() {

    suspend fun handlePreferenceSelection(
        data: List<UserPreferencesListItem>,
        preference: UserPreferencesListSelectionItem,
    ) {
        // Tapping an already selected single-selection row sends nothing to the API.
        if (preference.selectionType == SelectionMode.SINGLE_SELECTION && preference.isSelected) {
            return
        }

        val result = userDataSource.updateUserPreference(preference.preferenceId, preference.code)
        if (result is Success) {
            val updatedPreference = result.value

            // Only rows of the updated preference change: within it the row matching the returned
            // code is selected and the rest cleared, so codes A and B with B returned give A
            // false, B true; rows of other preferences stay as they were.
            val mutableNewData = data.toMutableList().map { item ->
                if (item is UserPreferencesListSelectionItem && updatedPreference.id == item.preferenceId) {
                    item.copy(isSelected = updatedPreference.code == item.code)
                } else item
            }
            ifViewAttached { view -> showData(mutableNewData, view) }
        } else {
            ifViewAttached { view -> showError((result as Failure).error, view) }
        }
    }

    suspend fun loadData() {
        ifViewAttached { view -> showLoading(view) }

        val useCaseResult = userDataSource.fetchUserPreferenceInfo()
        if (useCaseResult is Success) {
            val info = useCaseResult.value
            // Only single-selection preferences reach the list; any other selection type is
            // dropped here.
            val preferences = info.preferences.filter { it.selectionType == SelectionMode.SINGLE_SELECTION }
            // A non-null action wall replaces the list, so the filtered preferences are not shown
            // at all.
            if (info.actionWall != null) {
                ifViewAttached { view -> showActionWall(info, view) }
            } else {
                ifViewAttached { view -> showPreferences(this, preferences, view) }
            }
        } else {
            ifViewAttached { view -> showLoadError((useCaseResult as Failure).error, view) }
        }
        // Reached after success, action wall or failure alike, so the view always leaves its
        // loading state.
        ifViewAttached { view -> showPreferencesLoaded(view) }
    }

    private fun toListItems(data: List<UserPreference>): List<UserPreferencesListItem> {
        // Each preference becomes its title row followed by one row per item, then flatten joins
        // them; a preference with two items gives three rows.
        return data.map {
            listOf<UserPreferencesListItem>(UserPreferencesListTitleItem(it.title)) +
                    it.items.map { item ->
                        UserPreferencesListSelectionItem(
                            preferenceId = it.id,
                            name = item.name,
                            code = item.code,
                            selectionType = it.selectionType,
                            isSelected = item.isApplied,
                        )
                    }
        }.flatten()
    }

    private fun showData(data: List<UserPreferencesListItem>, view: UserPreferencesView) {
        view.setData(data)
    }

    private fun showError(error: ApiException, view: UserPreferencesView) {
        view.showError(error)
    }

    private fun showLoading(view: UserPreferencesView) {
        view.showLoading()
    }

    private fun showActionWall(preferences: UserPreferenceInfo, view: UserPreferencesView) {
        // Called only from loadData after its null check on actionWall.
        view.showActionWall(preferences.actionWall!!)
    }

    private fun showPreferences(
        presenter: UserPreferencesPresenter,
        useCaseResult: List<UserPreference>,
        view: UserPreferencesView,
    ) {
        val items = presenter.toListItems(useCaseResult)
        view.setData(items)
    }

    private fun showLoadError(error: ApiException, view: UserPreferencesView) {
        view.showError(error)
    }

    private fun showPreferencesLoaded(view: UserPreferencesView) {
        view.showContent()
    }
}
