/*
 * Keeps the edit-profile form as Compose state objects that the setters update and composables
 * read, plus a refresh signal emitted as Unit on a shared flow.
 */
package gr.vallarel.ui.userprofile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import vallarel.sdk.domain.entities.common.WebUrl

class UserEditProfileViewModel : ViewModel() {

    val title = mutableStateOf("")
    val webLabel = mutableStateOf<WebUrl?>(null)
    val webUrlVisible = mutableStateOf(false)
    val isPublicVisible = mutableStateOf(false)
    val isEditable = mutableStateOf(false)
    val userId: MutableState<String?> = mutableStateOf(null)

    /**
     * With no replay or buffer, refresh suspends until the current collectors take the value, and
     * the value is lost if none are collecting.
     */
    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventFlow.asSharedFlow()

    suspend fun refresh() {
        _eventFlow.emit(Unit)
    }

    fun setUserId(id: String) {
        userId.value = id
    }

    fun setVisible(visible: Boolean) {
        isPublicVisible.value = visible
    }

    fun setEditable(isEditable: Boolean) {
        this.isEditable.value = isEditable
    }

    /**
     * This is the only setter that touches webUrlVisible, and it only ever sets it to true. A
     * later call replaces the label but never hides it.
     */
    fun setWeb(webLabel: WebUrl) {
        webUrlVisible.value = true
        this.webLabel.value = webLabel
    }

    fun setTitle(title: String) {
        this.title.value = title
    }
}
