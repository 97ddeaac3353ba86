/*
 * Keeps the latest ScreenEvent in a state flow, starting as full screen with light icons; each
 * publish replaces the value.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScreenEventViewModel : ViewModel() {
    private val _events = MutableStateFlow<ScreenEvent>(ScreenEvent.ShowFullScreen())
    val events = _events.asStateFlow()

    fun publishEvent(event: ScreenEvent) {
        _events.value = event
    }
}
