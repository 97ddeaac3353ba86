/*
 * Holds Compose state for the settings screen's title and a pending action. Fragments write
 * through the setters, while readers observe the read-only State views.
 */
package gr.vallarel.ui.settings

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

class SettingsScreenViewModel : ViewModel() {
    private val mutableTitle = mutableStateOf<ProgressiveText?>(null)
    val title: State<ProgressiveText?> = mutableTitle

    private val mutableAction = mutableStateOf(AddressSettingsAction.NONE)
    val action: State<AddressSettingsAction> = mutableAction

    fun clearAction() {
        mutableAction.value = AddressSettingsAction.NONE
    }

    fun setTitle(title: String) {
        // Wraps the raw string as plain text in the ProgressiveText type that the title holds.
        mutableTitle.value = JustText(NonBlankString(title))
    }

    fun setAction(action: AddressSettingsAction) {
        mutableAction.value = action
    }
}
