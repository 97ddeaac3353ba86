/*
 * Hilt injects the CategoryApi, and createActionsHandler builds a
 * GroceriesCategoriesActionsHandler on it. The base view model decides when to ask for the handler
 * and routes the screen's actions and states through it.
 */
package categoriesscreen

import api.CategoryApi
import categories.CategoriesAction
import categories.CategoriesState
import categories.GroceriesCategoriesActionsHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * The groceries categories screen's view model: its actions go to GroceriesCategoriesActionsHandler.
 */
@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categoryDataSource: CategoryApi,
) : ActionsHandlerViewModel<CategoriesAction, CategoriesState, Any>() {

    /**
     * Each call builds a new handler; nothing is cached here.
     */
    override fun createActionsHandler(): ActionsHandler<CategoriesAction, CategoriesState, Any> =
        GroceriesCategoriesActionsHandler(categoryDataSource)
}
