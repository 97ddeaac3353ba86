/*
 * Sends CartAction events to eventsFlow collectors from a coroutine tied to the view model; with
 * no replay, events sent while nobody collects are lost.
 */
package gr.vallarel.ui.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CartEventsViewModel : ViewModel() {
    private val events = MutableSharedFlow<CartAction>()
    val eventsFlow = events.asSharedFlow()

    fun emit(event: CartAction) {
        viewModelScope.launch {
            events.emit(event)
        }
    }
}
