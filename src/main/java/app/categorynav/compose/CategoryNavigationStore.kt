package app.categorynav.compose

import androidx.lifecycle.viewModelScope
import api.RequestApi
import fenlatra.mvi.GlobalCategoryNavigationAction
import fenlatra.mvi.GlobalCategoryNavigationActionsHandler
import fenlatra.mvi.GlobalCategoryNavigationEffect
import fenlatra.mvi.GlobalCategoryNavigationInitialState
import fenlatra.mvi.GlobalCategoryNavigationScreenState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import navigation.NavigationStack

/**
 * View model of the Compose category-navigation screen. The actions handler is created
 * lazily, on first access.
 */
class CategoryNavigationStore(
    categoryNavigationDataSource: RequestApi,
    globalNavStack: NavigationStack,
) : ActionsHandlerViewModel<GlobalCategoryNavigationAction, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>() {

    /**
     * Built on first access, which happens while the properties below are initialised, so it is
     * never left unbuilt.
     */
    private val store: GlobalCategoryNavigationActionsHandler by lazy {
        GlobalCategoryNavigationActionsHandler(categoryNavigationDataSource, globalNavStack)
    }

    /** One-shot effects emitted by the actions handler. */
    val effects = store.sideEffects

    /** Latest screen state, shared in the view model's scope. */
    val state: StateFlow<GlobalCategoryNavigationScreenState> = store.screenStates
        .stateIn(viewModelScope, SharingStarted.Eagerly, GlobalCategoryNavigationInitialState)

    /**
     * Returns the same handler instance that supplies effects and state, so events and state stay
     * in one place.
     */
    override fun createActionsHandler(): ActionsHandler<GlobalCategoryNavigationAction, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect> =
        store

    fun dispatch(action: GlobalCategoryNavigationAction) = handle(action)
}
