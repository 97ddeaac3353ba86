package l40

import app.api.ApiException

/** What the short-video options sheet's host does once: close, copy, show a message, confirm a delete. */
sealed interface VellaNixEvent {
    /** The sheet closes. */
    object Dismiss : VellaNixEvent

    /** The video's link goes to the clipboard. */
    object CopyLink : VellaNixEvent

    /** A request failed. */
    data class Error(val error: ApiException) : VellaNixEvent

    /** The server's message (after a report) is shown. */
    data class Message(val message: String) : VellaNixEvent

    /** The user is asked before the video is deleted. */
    object ConfirmDelete : VellaNixEvent

    /** The video was deleted. */
    object VideoDeleted : VellaNixEvent
}
