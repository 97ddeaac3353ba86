/*
 * Buffers interaction trackings and turns UI requests into one-shot events; each post method
 * launches an emit in viewModelScope so callers need not suspend.
 */
package gr.vallarel.ui.fullscreenvideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.FollowAction
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.impressions.InteractionTracking

class ShortVideoViewModel : ViewModel() {
    private val trackingBuffer = ArrayList<InteractionTracking>()
    /**
     * Same list as the buffer, typed read-only, so it reflects later additions.
     */
    val trackings: List<InteractionTracking> = trackingBuffer

    /**
     * No replay, so events emitted while nothing collects are lost.
     */
    private val mutableActions = MutableSharedFlow<ShortVideoEvent>()
    val actions: SharedFlow<ShortVideoEvent> = mutableActions

    fun addInteraction(interactionEvent: InteractionTracking?) {
        // Null events are dropped.
        if (interactionEvent != null) {
            trackingBuffer.add(interactionEvent)
        }
    }

    fun postErrorMessage(errorMessage: String){
        // Emit may suspend until collectors take the event; pending emits are cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            mutableActions.emit(ShortVideoEvent.ErrorMessage(errorMessage))
        }
    }

    /**
     * Action and user id travel together in one ui model.
     */
    fun updateFollowAction(followAction: FollowAction, userId:String){
        viewModelScope.launch {
            mutableActions.emit(ShortVideoEvent.Follow(
                FollowListUiModel(
                    followAction,
                    userId
                )))
        }
    }

    fun postMessage(message: String){
        viewModelScope.launch {
            mutableActions.emit(ShortVideoEvent.Message(message))
        }
    }

    fun postDeleteVideo(){
        viewModelScope.launch {
            mutableActions.emit(ShortVideoEvent.DeleteVideo)
        }
    }
}
