/*
 * Drives the form for adding or editing a listing discussion question. showActionForm sets the
 * title, the submit label and the editable state for the requested action. submitAction hands the
 * entered text back to the view's addQuestion or editQuestion. postQuestion and editQuestion build
 * a PostRequest and call the comment API: a Success goes to onQuestionSaved, and a Failure goes to
 * handleResult.
 */
package app.listing.discussion

import api.ListingCommentApi
import app.api.ApiException
import presenter.BasePresenter
import app.request.PostRequest
import result.Failure
import result.Success
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import vallarel.sdk.domain.entities.listing.comments.EditableState
import vallarel.sdk.domain.entities.listing.comments.ListingComment

class ListingDiscussionCreatePresenter(
    private val dataSource: ListingCommentApi
) : BasePresenter<ListingDiscussionCreateView>() {

    /**
     * An editable EditQuestion gets the edit title, the update label and its state cast to
     * EditableState. A non-editable one is handled like any other action: add title, publish label
     * and an enabled submit button.
     */
    fun showActionForm(type: ListingDiscussionActionType) = ifViewAttached { view ->
        when (type) {
            is ListingDiscussionActionType.EditQuestion -> {
                if (type.question.isEditable) {
                    view.setTitleText(R.string.listing_discussion_edit_question_title)
                    view.setSubmitText(R.string.listing_discussions_update)
                    view.showEditableState(type.question.state as EditableState)
                } else {
                    view.setTitleText(R.string.listing_discussion_add_question_title)
                    view.setSubmitText(R.string.listing_discussions_publish)
                    view.enableSubmit()
                }
            }
            else -> {
                view.setTitleText(R.string.listing_discussion_add_question_title)
                view.setSubmitText(R.string.listing_discussions_publish)
                view.enableSubmit()
            }
        }
    }

    /**
     * Only AddQuestion and EditQuestion are routed to the view; any other type throws
     * IllegalArgumentException inside the ifViewAttached block.
     */
    fun submitAction(title: String, body: String, action: ListingDiscussionActionType) {
        ifViewAttached { view ->
            when (action) {
                is ListingDiscussionActionType.AddQuestion -> {
                    view.addQuestion(title, body)
                }
                is ListingDiscussionActionType.EditQuestion -> {
                    view.editQuestion(action.question, title, body)
                }
                else -> throw IllegalArgumentException("Invalid action requested")
            }
        }
    }

    /**
     * categoryId goes into the builder's cursorMark. On success the view is told the action was
     * AddQuestion.
     */
    suspend fun postQuestion(title: String, body: String, categoryId: Long) {
        ifViewAttached { view ->
            view.hideLoading()
        }
        // Runs before the request is built, so it is called for every submission whatever the API
        // result.
        onRequestStart()
        val request = PostRequest.PostRequestBuilder()
            .withTitle(title)
            .withBody(body)
            .cursorMark(categoryId)
            .build()

        when (val result = dataSource.postListingComment(request)) {
            is Success -> ifViewAttached { view ->
                view.showContent()
                view.onQuestionSaved(
                    result.value.comment,
                    result.value.message,
                    ListingDiscussionActionType.AddQuestion
                )
            }
            is Failure -> {
                handleResult(result)
            }
        }
    }

    /**
     * The request also carries question.id and goes to updateListingComment. Success wraps the
     * returned comment, not the argument, in EditQuestion.
     */
    suspend fun editQuestion(
        question: ListingComment,
        title: String,
        body: String,
        categoryId: Long
    ) {
        ifViewAttached { view ->
            view.hideLoading()
        }
        onRequestStart()
        val request = PostRequest.PostRequestBuilder()
            .withId(question.id)
            .withTitle(title)
            .withBody(body)
            .cursorMark(categoryId)
            .build()

        when (val result = dataSource.updateListingComment(request)) {
            is Success -> ifViewAttached { view ->
                view.showContent()
                view.onQuestionSaved(
                    result.value.comment,
                    result.value.message,
                    ListingDiscussionActionType.EditQuestion(result.value.comment)
                )
            }
            is Failure -> {
                handleResult(result)
            }
        }
    }

    /**
     * Validation failures restore the content and show the message text, or an empty string when
     * it is null; other codes pass the ApiException itself to showError.
     */
    private fun handleResult(result: Failure<ApiException>) =
        ifViewAttached { view ->
            when (result.error.code) {
                ApiException.ErrorCode.SERVER_VALIDATION_FAILED -> {
                    view.showContent()
                    view.showError(result.error.message.orEmpty())
                }
                else -> view.showError(result.error)
            }
        }
}
