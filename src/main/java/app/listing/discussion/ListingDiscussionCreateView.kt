/*
 * Declares the callbacks the create presenter drives: form setup (titles, submit labels, editable
 * state), the addQuestion and editQuestion targets for submitted text, and onQuestionSaved with
 * the saved comment, server message and action type.
 */
package app.listing.discussion

import app.screen.base.DataView
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import vallarel.sdk.domain.entities.listing.comments.EditableState
import vallarel.sdk.domain.entities.listing.comments.ListingComment

interface ListingDiscussionCreateView : DataView<ListingDiscussionItem> {
    fun onQuestionSaved(
        item: ListingComment,
        message: String,
        listingDiscussionActionType: ListingDiscussionActionType
    )

    fun addQuestion(title: String, body: String)
    fun hideLoading()
    /**
     * Takes a string resource id; the presenter passes R.string values here and to setSubmitText.
     */
    fun setTitleText(it: Int)
    fun setSubmitText(it: Int)
    fun showError(errorMessage: String)
    fun enableSubmit()
    fun showEditableState(editableState: EditableState)
    fun editQuestion(question: ListingComment, title: String, body: String)
}
