package overview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import api.CartApi
import app.api.AuthSession
import belvizo.BelviZoAction
import belvizo.BelviZoActionHandler
import belvizo.BelviZoEffect
import belvizo.BelviZoState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * The bottom overview's store: its handler adds the overview's skus to the cart. The handler's last
 * state is kept as Compose state from the handler's start, so [currentState] has an overview handed
 * over before the view collects, and recomposes its readers.
 */
class BottomOverviewViewModel(
    private val cartDataSource: CartApi,
    private val session: AuthSession,
) : ActionsHandlerViewModel<BelviZoAction, BelviZoState, BelviZoEffect>() {

    private var state by mutableStateOf<BelviZoState?>(null)

    override fun createActionsHandler(): ActionsHandler<BelviZoAction, BelviZoState, BelviZoEffect> =
        BelviZoActionHandler(cartDataSource, session).also { handler ->
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { updateState(it) } }
        }

    fun collectState(lifecycle: Lifecycle, collector: FlowCollector<BelviZoState>) = collectScreenStates(lifecycle, collector)

    fun collectEffects(lifecycle: Lifecycle, collector: FlowCollector<BelviZoEffect>) = collectSideEffects(lifecycle, collector)

    fun dispatch(action: BelviZoAction) = handle(action)

    fun updateState(newState: BelviZoState) {
        state = newState
    }

    fun currentState(): BelviZoState? = state
}
