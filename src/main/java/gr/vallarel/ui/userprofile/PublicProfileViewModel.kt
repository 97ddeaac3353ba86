/*
 * Holds the public profile screen's state for observers: a LiveData screen that starts as
 * PublicProfileShowScreen, two nullable user fields, and a one-shot action stream that
 * requestDelete feeds.
 */
package gr.vallarel.ui.userprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PublicProfileViewModel : ViewModel() {

    companion object {
        private const val ACTION_DELETE = "action.delete"
    }

    private val _screenState: MutableLiveData<PublicProfileScreen> =
        MutableLiveData(PublicProfileScreen.PublicProfileShowScreen)
    val screenLiveData: LiveData<PublicProfileScreen> = _screenState

    var userName: String? = null
    var userEmail: String? = null

    /**
     * There is no replay, so an emitted action reaches only collectors that are already
     * subscribed.
     */
    private val actionChannel = MutableSharedFlow<String>()
    val actionFlow: SharedFlow<String> = actionChannel

    suspend fun requestDelete() {
        actionChannel.emit(ACTION_DELETE)
    }
}
