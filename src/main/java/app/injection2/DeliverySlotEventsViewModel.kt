/*
 * Passes one-off events between screens of the same activity. Emitters push them into a shared
 * flow from the view model's scope, and each observer collects them in its own lifecycle scope.
 */
package app.injection2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeliverySlotEventsViewModel : ViewModel() {

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than stored.
     */
    private val events = MutableSharedFlow<ValmeTiaEvent>()

    fun emitEvent(event: ValmeTiaEvent) {
        viewModelScope.launch { events.emit(event) }
    }

    fun observeEvent(lifecycleOwner: LifecycleOwner, onEvent: (ValmeTiaEvent) -> Unit) {
        lifecycleOwner.lifecycleScope.launch { events.collect { onEvent.invoke(it) } }
    }
}
