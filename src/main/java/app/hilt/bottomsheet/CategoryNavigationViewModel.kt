/*
 * Supplies the navigation fragment's view model, delegating action handling to a
 * CategoryNavigationHandler built on a RequestApi.
 */
package app.hilt.bottomsheet

import api.RequestApi
import categorynavigation.mvi.CategoryNavigationHandler
import categorynavigation.mvi.NavigationAction
import categorynavigation.mvi.NavigationEffect
import categorynavigation.mvi.NavigationState
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class CategoryNavigationViewModel(
    private val categoryNavigationDataSource: RequestApi
) : ActionsHandlerViewModel<NavigationAction, NavigationState, NavigationEffect>() {

    /**
     * Passes the injected RequestApi into a new CategoryNavigationHandler for the actions, states
     * and effects declared above.
     */
    override fun createActionsHandler(): ActionsHandler<NavigationAction, NavigationState, NavigationEffect> {
        return CategoryNavigationHandler(categoryNavigationDataSource)
    }
}
