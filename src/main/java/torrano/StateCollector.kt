/*
 * Bridges a flow of screen states into a Compose MutableState, so each emitted value replaces the
 * held state.
 */
package torrano

import androidx.compose.runtime.MutableState
import favorite.sku.state.TorraNoScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val state: MutableState<TorraNoScreenState>,
) : FlowCollector<TorraNoScreenState> {
    override suspend fun emit(value: TorraNoScreenState) {
        state.value = value
    }
}
