/*
 * Holds a screen title as Compose state, starting at "New address" and falling back to it whenever
 * a blank title is set, together with a submitted flag exposed as a StateFlow that submit turns on
 * and nothing here turns off.
 */
package gr.vallarel.ui.settings

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

class AddressTitleViewModel : ViewModel() {

    private val _title = mutableStateOf<ProgressiveText>(
        JustText(NonBlankString.of("New address"))
    )
    val title: State<ProgressiveText>
        get() = _title

    fun setTitle(title: String) {
        // Blank or whitespace-only input becomes null so the default text takes its place, e.g. "
        // " yields "New address".
        val newTitle = if (title.isBlank()) null else title
        _title.value = JustText(NonBlankString.of(newTitle ?: "New address"))
    }

    private val _submitted = MutableStateFlow(false)
    val submitted: StateFlow<Boolean> = _submitted
    fun submit() {
        _submitted.value = true
    }
}
