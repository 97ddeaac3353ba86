/*
 * Forwards each emitted SylaFenScreenState, together with the compose state holder, to
 * SkuVerticalFragment.onCommentsUpdate; the collector keeps no state of its own.
 */
package gr.vallarel.ui.sku.vertical

import kotlinx.coroutines.flow.FlowCollector
import app.sylafen.SylaFenScreenState

private class SelectionStateCollector<T>(private val screenState: androidx.compose.runtime.MutableState<SylaFenScreenState>) : FlowCollector<SylaFenScreenState> {
    override suspend fun emit(value: SylaFenScreenState) {
        SkuVerticalFragment.onCommentsUpdate(screenState, value)
    }
}
