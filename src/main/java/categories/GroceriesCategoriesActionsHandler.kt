/*
 * Turns categories screen actions into emitted screen states. Opening the screen emits a loading
 * state, fetches recommendations for the category id, then emits an error, empty or filled state.
 * Reopening re-emits the current state without a new request.
 */
package categories

import api.CategoryApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import app.request.BaseRequest
import result.Failure
import result.Success

class GroceriesCategoriesActionsHandler(
    private val categoryDataSource: CategoryApi,
) : ActionsHandler<CategoriesAction, CategoriesState, Any>() {
    override fun ReducerRegistry<CategoriesAction, CategoriesState, Any>.configure() {
        // Each action type maps to its own lambda. The second lambda argument is the screen's
        // current state, which only the reopen path uses.
        on<ScreenOpened> { action, _, emitter -> fetchAndRender(action, emitter) }
        on<ScreenReOpened> { _, currentScreenState, emitter -> emitCurrentState(currentScreenState, emitter) }
    }

    private suspend fun fetchAndRender(action: CategoriesAction, emitter: Emitter<CategoriesState, Any>) {
        // The cast holds because this method is registered only for ScreenOpened.
        action as ScreenOpened
        emitter.emitScreenState(Loading)
        val request = BaseRequest.BaseBuilder.newBuilder().entityId(action.categoryId).urlParams(action.loopbackUrlParams).build()
        when (val result = categoryDataSource.getCategoryRecommendations(request)) {
            is Failure -> emitter.emitScreenState(CategoriesError(result.error))
            is Success -> {
                val (title, list) = result.value
                // An empty list emits the empty state even when a title came back.
                if (list.isEmpty()) {
                    emitter.emitScreenState(EmptyCategories)
                } else {
                    emitter.emitScreenState(ShowingCategories(title.value, list))
                }
            }
        }
    }

    private suspend fun emitCurrentState(currentScreenState: CategoriesState?, emitter: Emitter<CategoriesState, Any>) {
        // With no state yet there is nothing to restore, so nothing is emitted.
        if (currentScreenState == null) {
            return
        }
        emitter.emitScreenState(currentScreenState)
    }
}
