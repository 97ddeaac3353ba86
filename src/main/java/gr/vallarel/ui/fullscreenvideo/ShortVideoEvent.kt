package gr.vallarel.ui.fullscreenvideo

import gr.vallarel.ui.userprofile.follow.FollowListUiModel

/**
 * One-off events of the short video screen, emitted by ShortVideoViewModel for its screen to act on.
 */
sealed class ShortVideoEvent {
    data class ErrorMessage(val errorMessage: String) : ShortVideoEvent()
    data class Follow(val followUiModel: FollowListUiModel) : ShortVideoEvent()
    data class Message(val message: String) : ShortVideoEvent()
    data object DeleteVideo : ShortVideoEvent()
}
