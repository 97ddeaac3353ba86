package app.listing.adapters

import android.text.Editable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.DiscussionEditBinding
import app.view.ktx.resetSystemBars
import app.view.ktx.showKeyboardOnFocus
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.InputValidationError
import vallarel.sdk.domain.entities.listing.comments.EditableState
import vallarel.sdk.domain.entities.listing.comments.ListingComment

/**
 * Resets the editor so the input matches the default state.
 */
fun DiscussionEditBinding.resetEditor() {
    // Restores the normal background, replacing the error background that showEditError sets.
    replyInput.setBackgroundResource(R.drawable.listing_discussions_input_background)
    // Clears the input text so a later edit does not show stale text.
    replyInput.text = Editable.Factory.getInstance().newEditable("")
    errorMessage.isGone = true
}

/**
 * Hides the editor and resets the system bars.
 */
fun DiscussionEditBinding.hideEditor() {
    root.isGone = true
    root.resetSystemBars()
}

/**
 * Shows the editor seeded with the reply body and focuses it to open the keyboard.
 *
 * @param reply Reply whose editable state holds the body.
 */
fun DiscussionEditBinding.showEditor(reply: ListingComment) {
    root.isVisible = true
    // The cast throws unless the reply's state is EditableState, so call this only for replies
    // that are editable.
    val state = reply.state as EditableState
    replyInput.text = Editable.Factory.getInstance().newEditable(state.body)
    // Requests focus and shows the keyboard, using 300 as the delay value passed to
    // showKeyboardOnFocus.
    replyInput.showKeyboardOnFocus(300)
}

/**
 * Renders validation errors or resets the field when the error is cleared.
 *
 * @param message Current error information for the form.
 */
fun DiscussionEditBinding.showEditError(message: InputValidationError?) {
    // A null error means the form is valid, so the field goes back to its default look and its
    // text is cleared.
    if (message == null) {
        resetEditor()
    } else {
        replyInput.setBackgroundResource(R.drawable.listing_discussions_input_error_background)
        // Puts back the text that failed validation so the user can correct it instead of retyping
        // it.
        replyInput.text = Editable.Factory.getInstance().newEditable(message.invalidText)
        errorMessage.text = message.value
        errorMessage.isVisible = true
    }
}
