/*
 * Holds the bottom bar state in a flow that callers read and replace through a function. Only the
 * Builder can construct it: it reads the initial value once and attaches each AsyncUpdates so that
 * it closes with the view model.
 */
package app.bottomappbar

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

class BottomAppBarViewModel private constructor(
    initValue: BottomAppBarState,
) : ViewModel() {
    private val state = MutableStateFlow(initValue)
    val stateFlow = state.asStateFlow()

    fun updateState(block: (BottomAppBarState) -> BottomAppBarState) {
        state.value = block(state.value)
    }

    // The updates are closed together with this view model.
    private fun registerAsyncUpdates(asyncUpdates: AsyncUpdates) {
        asyncUpdates.viewModel = this
        addCloseable(asyncUpdates)
    }

    class Builder {
        lateinit var initValueProvider: () -> BottomAppBarState
        var updates: List<AsyncUpdates> = emptyList()

        fun build(): BottomAppBarViewModel {
            // initValueProvider must be set before build, or lateinit access throws.
            return BottomAppBarViewModel(initValueProvider()).also { vm ->
                updates.forEach { vm.registerAsyncUpdates(it) }
            }
        }
    }
}
