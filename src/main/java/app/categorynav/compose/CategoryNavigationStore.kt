package app.categorynav.compose

import androidx.lifecycle.viewModelScope
import api.RequestApi
import fenlatra.mvi.GlobalCategoryNavigationActionsHandler
import fenlatra.mvi.GlobalCategoryNavigationEffect
import fenlatra.mvi.GlobalCategoryNavigationInitialState
import fenlatra.mvi.GlobalCategoryNavigationScreenState
import fenlatra.mvi.NavigationEvent
import fenlatra.navigation.NavigationStack
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * View model of the Compose category-navigation screen. The actions handler is created
 * lazily, on first access.
 */
class CategoryNavigationStore(
    categoryNavigationDataSource: RequestApi,
    globalNavStack: NavigationStack,
) : ActionsHandlerViewModel<NavigationEvent, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>() {

    /**
     * Built on first access, which happens while the properties below are initialised, so it is
     * never left unbuilt.
     */
    private val store: GlobalCategoryNavigationActionsHandler by lazy {
        GlobalCategoryNavigationActionsHandler(categoryNavigationDataSource, globalNavStack)
    }

    /** One-shot effects emitted by the actions handler. */
    val effects = store.effects

    /** Latest screen state, shared in the view model's scope. */
    val state: StateFlow<GlobalCategoryNavigationScreenState> = store.screenState
        .asStateFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, GlobalCategoryNavigationInitialState)

    /**
     * Returns the same handler instance that supplies effects and state, so events and state stay
     * in one place.
     */
    override val actionsHandler: ActionsHandler<NavigationEvent, GlobalCategoryNavigationScreenState, GlobalCategoryNavigationEffect>
        get() = store
}
