/*
 * Shows one listing discussion, a question comment and its replies, on a ListingDiscussionsView
 * and handles posting, editing and upvoting within it. Each suspend entry point calls dataSource,
 * then reaches the view through ifViewAttached. Updates work by reading the view's current items
 * with getItems, rewriting the matching item and pushing the result back with setData or
 * updateItem. The view's item list is the shared state; the presenter itself keeps only
 * upvoteInFlight and the loading flag from BasePresenter. Server validation failures are attached
 * to the item the text was entered in, and other failures go to showError.
 */
package app.listing.discussion

import api.ListingCommentApi
import app.api.ApiException
import app.api.AuthSession
import app.listing.adapters.ClearedState
import app.listing.adapters.HiddenState
import app.request.AuthorCommentsUseCase
import app.request.CategoryCommentKey
import app.request.PostRequest
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.AddCommentItem
import gr.vallarel.ui.discussions.adapter.presentation.EditInputValidationError
import gr.vallarel.ui.discussions.adapter.presentation.InputValidationError
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.adapter.presentation.NumberOfRepliesItem
import gr.vallarel.ui.discussions.adapter.presentation.QuestionItem
import gr.vallarel.ui.discussions.adapter.presentation.ReplyItem
import gr.vallarel.ui.discussions.adapter.presentation.ShareDiscussionAction
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import gr.vallarel.ui.discussions.presentation.NewCommentData
import gr.vallarel.ui.discussions.presentation.ToggleUpvoteData
import app.domain.util.NonBlankChecks
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentCreateInfo
import vallarel.sdk.domain.entities.listing.comments.ListingCommentUpvoteState
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionDetailInfo
import vallarel.sdk.domain.entities.user.User
import presenter.BasePresenter
import result.Failure
import result.Success

/**
 * categoryId is passed as the cursor mark of every request, and discussionId is both the entity
 * fetched by loadData and the id that decides when showCommentAction is sent.
 */
class ListingDiscussionsDetailPresenter(
    private val dataSource: ListingCommentApi,
    private val categoryId: Long,
    private val discussionId: Long,
    private val isDarkThemeEnabled: () -> Boolean
) : BasePresenter<ListingDiscussionsView>() {

    // Guards against overlapping upvote requests.
    private var upvoteInFlight = false

    /**
     * Checks only the direct children of comment, not replies nested deeper.
     */
    private fun containsReplyId(comment: ListingComment, replyId: Long): Boolean =
        comment.replies.any { it.id == replyId }

    /**
     * Example: for items [QuestionItem, AddCommentItem, NumberOfRepliesItem, ReplyItem(id 10,
     * replies [11]), ReplyItem(id 12)] and commentId 11, the search stops at index 3, so a nested
     * reply resolves to its parent's row.
     */
    private fun showDataAndScrollTo(list: List<ListingDiscussionDetailItem>, commentId: Long, view: ListingDiscussionsView) {
        view.setData(list)
        view.showContent()

        // NO_ID means no target, so the list is shown without scrolling.
        if (commentId != NO_ID) {
            val index = list.indexOfFirst { item ->
                when (item) {
                    is ReplyItem -> {
                        item.reply.id == commentId || item.reply.replies.any { it.id == commentId }
                    }
                    else -> false
                }
            }

            // indexOfFirst returns -1 when nothing matches, so this test means a row was found.
            // openReply receives the row index and the requested id, which may belong to a nested
            // reply rather than the row's own reply.
            if (index > NO_INDEX) {
                view.scrollToPosition(index)
                view.openReply(index, commentId)
            }
        }
    }

    private fun showResultError(result: Failure<ApiException>, view: ListingDiscussionsView) {
        view.showError(result.error)
    }

    /**
     * parentId may be null; the same value later picks the item whose error is cleared or set.
     */
    private suspend fun sendComment(text: String, parentId: Long?) {
        showLoading()
        val request = PostRequest.PostRequestBuilder()
            .withBody(text)
            .withId(parentId)
            .cursorMark(categoryId)
            .build()

        val result = dataSource.postListingComment(request)

        when (result) {
            is Success -> ifViewAttached { view -> onCommentPosted(parentId, result, view) }
            is Failure -> handlePostError(text, parentId, result)
        }
    }

    /**
     * Runs only after a successful post. It clears the error on the item the text came from, then
     * passes the server's message to showError. The comment action is shown only when the new
     * comment's parentId equals discussionId.
     */
    private fun onCommentPosted(parentId: Long?, result: Success<ListingCommentCreateInfo>, view: ListingDiscussionsView) {
        view.showContent()
        resetCommentItem(parentId)
        val actionType = ListingDiscussionActionType.AddComment(result.value.comment)
        view.showError(result.value.message)
        if (result.value.comment.parentId == discussionId) {
            view.showCommentAction(result.value.comment, actionType)
        }
    }

    private fun resetCommentItem(parentId: Long?) = ifViewAttached { view -> resetCommentItemState(parentId, view) }

    /**
     * An AddCommentItem is matched by its question id and a ReplyItem by its own reply id. Since
     * buildDetailItems puts the AddCommentItem at index 1, a post on the question finds that row
     * before any reply row.
     */
    private fun resetCommentItemState(commentId: Long?, view: ListingDiscussionsView) {
        val itemsList = view.getItems()

        val itemIndex = itemsList.indexOfFirst { item ->
            when (item) {
                is AddCommentItem -> {
                    val questionId = item.question.id
                    commentId == questionId
                }
                is ReplyItem -> {
                    val parentId = item.reply.id
                    commentId == parentId
                }
                else -> false
            }
        }

        if (itemIndex > NO_INDEX) {
            val itemToUpdate = itemsList[itemIndex]
            // The else branch can only receive a ReplyItem, because the search above matches no
            // other item type.
            val nullifiedItem =
                when (itemToUpdate) {
                    is AddCommentItem -> itemToUpdate.copy(errorMessage = null)
                    else -> (itemToUpdate as ReplyItem).copy(addCommentErrorMessage = null)
                }
            view.updateItem(itemIndex, nullifiedItem, ClearedState)
        }
    }

    private fun resetReplyItem(commentId: Long) = ifViewAttached { view -> resetReplyItemState(commentId, view) }

    /**
     * Unlike resetCommentItemState, this also matches a ReplyItem whose direct child has the id,
     * clears only the edit error, and uses HiddenState instead of ClearedState.
     */
    private fun resetReplyItemState(commentId: Long, view: ListingDiscussionsView) {
        val itemsList = view.getItems()

        val itemIndex = itemsList.indexOfFirst { item ->
            when (item) {
                is ReplyItem -> {
                    item.reply.id == commentId || containsReplyId(item.reply, commentId)
                }
                else -> false
            }
        }

        if (itemIndex > NO_INDEX) {
            val itemToUpdate = itemsList[itemIndex] as ReplyItem
            val nullifiedItem = itemToUpdate.copy(editCommentErrorMessage = null)
            view.updateItem(itemIndex, nullifiedItem, HiddenState)
        }
    }

    /**
     * The new count is computed locally from the comment passed in rather than read from the
     * response. For example, 5 upvotes with isUpvoted true becomes 4 and false.
     */
    private suspend fun removeUpvote(comment: ListingComment) {
        if (upvoteInFlight) return
        upvoteInFlight = true

        val request = CategoryCommentKey(categoryId, comment.id)
        val result = dataSource.deleteListingComment(request)

        // Cleared before the result is checked, so a failed request also frees the next toggle.
        upvoteInFlight = false

        val updatedCountCommentState =
            comment.upvoteState.copy(
                upvotesCount = comment.upvoteState.upvotesCount - 1,
                isUpvoted = false
            )

        // On failure nothing is shown, and the item keeps its previous state.
        if (result is Success) {
            updateUpvoteState(comment, updatedCountCommentState)
        }
    }

    /**
     * The tooltip and the share URL are checked independently, so one load can trigger both. The
     * tooltip is shown only when its content is non-null and NonBlankChecks.hasText accepts it.
     */
    private fun handleInfo(info: ListingDiscussionDetailInfo) {
        val tooltip = info.tooltip

        if (tooltip != null) {
            val content = tooltip.content
            if (content != null && NonBlankChecks.hasText(content)) {
                ifViewAttached { view -> showTooltip(info, view) }
            }
        }

        if (info.comment.shareUrl != null) {
            ifViewAttached { view -> openUrl(info, view) }
        }
    }

    private fun showTooltip(info: ListingDiscussionDetailInfo, view: ListingDiscussionsView) {
        view.showTooltip(info.tooltip)
    }

    private fun openUrl(info: ListingDiscussionDetailInfo, view: ListingDiscussionsView) {
        // The !! depends on handleInfo calling this only after the null check on shareUrl.
        view.openUrl(info.comment.shareUrl!!)
    }

    private fun showPostValidationError(itemId: Long, invalidText: String, errorMessage: String) {
        ifViewAttached { view -> applyPostValidationError(itemId, invalidText, errorMessage, view) }
    }

    /**
     * Rebuilds the whole list and marks every AddCommentItem whose question id matches and every
     * ReplyItem whose reply id matches. It stores the rejected text along with the message.
     */
    private fun applyPostValidationError(itemId: Long, invalidText: String, errorMessage: String, view: ListingDiscussionsView) {
        val itemsList = view.getItems()

        val updatedItems = itemsList.map { item ->
            when (item) {
                is AddCommentItem -> {
                    if (item.question.id == itemId) {
                        item.copy(
                            errorMessage =
                                InputValidationError(
                                    invalidText = invalidText,
                                    value = errorMessage
                                )
                        )
                    } else {
                        item
                    }
                }

                is ReplyItem -> {
                    if (item.reply.id == itemId) {
                        item.copy(
                            addCommentErrorMessage =
                                InputValidationError(
                                    invalidText = invalidText,
                                    value = errorMessage
                                )
                        )
                    } else {
                        item
                    }
                }

                else -> item
            }
        }
        view.setData(updatedItems)
    }

    private fun showEditValidationError(itemId: Long, invalidText: String, errorMessage: String) {
        ifViewAttached { view -> applyEditValidationError(itemId, invalidText, errorMessage, view) }
    }

    /**
     * A row matches when the edited id is its reply or a direct child of it. commentId in
     * EditInputValidationError records which of the two was edited.
     */
    private fun applyEditValidationError(itemId: Long, invalidText: String, errorMessage: String, view: ListingDiscussionsView) {
        val itemsList = view.getItems()

        val updatedItems = itemsList.map { item ->
            when (item) {
                is ReplyItem -> {
                    if (item.reply.id == itemId || containsReplyId(item.reply, itemId)) {
                        item.copy(
                            editCommentErrorMessage =
                                EditInputValidationError(
                                    commentId = itemId,
                                    errorMessage =
                                        InputValidationError(
                                            invalidText = invalidText,
                                            value = errorMessage
                                        )
                                )
                        )
                    } else {
                        item
                    }
                }

                else -> item
            }
        }
        view.setData(updatedItems)
    }

    /**
     * Instead of sending a request, this hands a ToggleUpvoteData to the view through
     * continueAfterLogin.
     */
    private fun showUpvoteToggle(comment: ListingComment, view: ListingDiscussionsView) {
        view.continueAfterLogin(
            listingDiscussionPostLoginData = ToggleUpvoteData(comment)
        )
    }

    /**
     * Mirror of removeUpvote: the local count goes up by one, so 4 not upvoted becomes 5 upvoted,
     * and it is applied only on Success.
     */
    private suspend fun addUpvote(comment: ListingComment) {
        if (upvoteInFlight) return
        upvoteInFlight = true

        val request = CategoryCommentKey(categoryId, comment.id)
        val result = dataSource.hideListingComment(request)

        upvoteInFlight = false

        val updatedCountCommentState =
            comment.upvoteState.copy(
                upvotesCount = comment.upvoteState.upvotesCount + 1,
                isUpvoted = true
            )

        if (result is Success) {
            updateUpvoteState(comment, updatedCountCommentState)
        }
    }

    /**
     * Example: a comment with repliesCount 2 and two replies gives five items: question, add box,
     * count, reply, reply. With repliesCount 0 the count row is left out.
     */
    private fun buildDetailItems(info: ListingDiscussionDetailInfo, user: User?): List<ListingDiscussionDetailItem> {
        val tempItems = mutableListOf<ListingDiscussionDetailItem>()
        val comment = info.comment
        // A null user or avatar gives a null image, and the image variant follows the theme at
        // build time.
        val userImage = user?.avatar?.getImage(isDarkThemeEnabled())
        val hasTooltip = info.tooltip != null

        tempItems.add(QuestionItem(comment))
        tempItems.add(AddCommentItem(comment, userImage, hasTooltip))

        if (comment.repliesCount > NO_REPLIES) {
            tempItems.add(NumberOfRepliesItem(comment.repliesCount))
        }

        val replies = comment.replies.map { reply ->
            ReplyItem(
                reply = reply,
                question = comment,
                user = user,
                showHint = hasTooltip
            )
        }
        tempItems.addAll(replies)
        return tempItems
    }

    /**
     * Sends the comment's own id with the new text, unlike sendComment, which sends the parent id.
     */
    private suspend fun sendEditedComment(comment: ListingComment, text: String) {
        showLoading()
        val request =
            PostRequest.PostRequestBuilder()
                .withId(comment.id)
                .withBody(text)
                .cursorMark(categoryId)
                .build()

        val result = dataSource.updateListingComment(request)

        when (result) {
            is Success -> ifViewAttached { view -> onCommentEdited(comment, result, view) }
            is Failure -> handleEditError(text, comment.id, result)
        }
    }

    /**
     * The parentId test uses the comment as it was before the edit, not the server's returned
     * copy.
     */
    private fun onCommentEdited(comment: ListingComment, result: Success<ListingCommentCreateInfo>, view: ListingDiscussionsView) {
        view.showContent()
        resetReplyItem(comment.id)
        val actionType = ListingDiscussionActionType.EditComment(result.value.comment)
        view.showError(result.value.message)
        if (comment.parentId == discussionId) {
            view.showCommentAction(result.value.comment, actionType)
        }
    }

    /**
     * Only ShareDiscussionAction has an effect, and every other action is ignored.
     */
    private fun showDiscussionAction(action: ListingDiscussionAction, view: ListingDiscussionsView) {
        when (action) {
            is ShareDiscussionAction -> view.shareDiscussion()
            else -> {}
        }
    }

    private fun showActions(list: List<ListingDiscussionAction>, view: ListingDiscussionsView) {
        view.showActions(list)
    }

    private fun showNewComment(text: String, parentId: Long?, view: ListingDiscussionsView) {
        view.continueAfterLogin(
            listingDiscussionPostLoginData =
                NewCommentData(
                    text = text,
                    parentId = parentId
                )
        )
    }

    private fun handlePostError(text: String, parentId: Long?, result: Failure<ApiException>) = ifViewAttached { view -> applyPostError(result, parentId, text, view) }

    /**
     * A validation error is attached to an item only when parentId is non-null. Otherwise, and for
     * every other error code, the whole ApiException goes to showError. A null server message
     * becomes an empty string.
     */
    private fun applyPostError(result: Failure<ApiException>, parentId: Long?, text: String, view: ListingDiscussionsView) {
        view.showContent()
        if (result.error.code ==
            ApiException.ErrorCode.SERVER_VALIDATION_FAILED &&
            parentId != null
        ) {
            showPostValidationError(parentId, text, result.error.message ?: "")
        } else {
            view.showError(result.error)
        }
    }

    private fun handleEditError(text: String, commentId: Long, result: Failure<ApiException>) = ifViewAttached { view -> applyEditError(result, commentId, text, view) }

    /**
     * Edits always have a comment id, so every validation failure is attached to an item.
     */
    private fun applyEditError(result: Failure<ApiException>, commentId: Long, text: String, view: ListingDiscussionsView) {
        view.showContent()
        if (result.error.code == ApiException.ErrorCode.SERVER_VALIDATION_FAILED) {
            showEditValidationError(commentId, text, result.error.message ?: "")
        } else {
            view.showError(result.error)
        }
    }

    private fun hideLoadingIndicator(view: ListingDiscussionsView) {
        view.onUserProfileLoaded()
    }

    private fun updateUpvoteState(comment: ListingComment, newState: ListingCommentUpvoteState) {
        ifViewAttached { view -> applyUpvoteState(comment, newState, view) }
    }

    /**
     * Rows are found by equality with the comment as it was before the toggle, so only rows still
     * showing that exact state are replaced. Replies are searched one level deep.
     */
    private fun applyUpvoteState(comment: ListingComment, state: ListingCommentUpvoteState, view: ListingDiscussionsView) {
        val updatedComment = comment.copy(upvoteState = state)
        val updatedItems = view.getItems().map { item ->
            val updatedItem = when (item) {
                is QuestionItem -> {
                    if (item.question == comment) {
                        item.copy(question = updatedComment)
                    } else {
                        item
                    }
                }

                is ReplyItem -> {
                    when {
                        item.reply == comment -> item.copy(reply = updatedComment)
                        item.reply.replies.contains(comment) -> {
                            val updatedReplies = item.reply.replies.map {
                                if (it == comment) updatedComment else it
                            }
                            item.copy(reply = item.reply.copy(replies = updatedReplies))
                        }
                        else -> item
                    }
                }

                else -> item
            }
            updatedItem
        }

        val discussionActionType =
            if (state.isUpvoted) {
                ListingDiscussionActionType.AddedUpvote(updatedComment)
            } else {
                ListingDiscussionActionType.RemovedUpvote(updatedComment)
            }

        // The action is shown only when the toggled comment is the question itself, and it
        // receives the pre-toggle comment, while the action type carries the updated one.
        if (comment.id == discussionId) {
            view.showCommentAction(comment, discussionActionType)
        }

        // The list is set after the action, so the view receives the new state last.
        view.setData(updatedItems)
    }

    /**
     * A call made while a load is running returns without any effect. The loading flag is cleared
     * before the result is handled.
     */
    suspend fun loadData(user: User?, targetCommentId: Long) {
        if (isLoading()) {
            return
        }

        setLoading(true)
        showLoading()

        // The tooltip meta is requested because buildDetailItems and handleInfo both read
        // info.tooltip.
        val request =
            AuthorCommentsUseCase.Builder()
                .cursorMark(categoryId)
                .includeMeta(listOf("tooltip"))
                .entityId(discussionId)
                .build()

        val result = dataSource.fetchListingDiscussion(request)

        setLoading(false)

        when (result) {
            is Success -> {
                // The items are built before handleInfo runs, so the tooltip or the URL may be
                // shown before setData.
                val items = buildDetailItems(result.value, user)
                handleInfo(result.value)
                ifViewAttached { view -> showDataAndScrollTo(items, targetCommentId, view) }
            }
            is Failure -> ifViewAttached { view -> showResultError(result, view) }
        }
    }

    /**
     * When session.isExpired() returns false, the view is asked to continue after login. Otherwise
     * the current isUpvoted picks removal or addition.
     */
    suspend fun toggleUpvote(comment: ListingComment, session: AuthSession) {
        if (!session.isExpired()) {
            ifViewAttached { view -> showUpvoteToggle(comment, view) }
        } else {
            if (comment.upvoteState.isUpvoted) {
                removeUpvote(comment)
            } else {
                addUpvote(comment)
            }
        }
    }

    fun onDiscussionAction(action: ListingDiscussionAction) {
        ifViewAttached { view -> showDiscussionAction(action, view) }
    }

    fun showShareOption() {
        // The list always holds a single share action with fixed string and icon resources.
        val shareAction = listOf(ShareDiscussionAction(R.string.sku_action_share, R.drawable.icn_share))
        ifViewAttached { view -> showActions(shareAction, view) }
    }

    /**
     * When session.isExpired() returns true, the comment is sent now. Otherwise the text and
     * parentId are handed to continueAfterLogin.
     */
    suspend fun postComment(text: String, parentId: Long?, session: AuthSession) {
        if (session.isExpired()) {
            sendComment(text, parentId)
        } else {
            ifViewAttached { view -> showNewComment(text, parentId, view) }
        }
    }

    /**
     * There is no login-continuation branch here, so the edit is sent only when
     * session.isExpired() returns true.
     */
    suspend fun editComment(comment: ListingComment, text: String, session: AuthSession) {
        if (session.isExpired()) {
            sendEditedComment(comment, text)
        }
    }

    /**
     * A null action and any other action string are ignored.
     */
    fun onBroadcastReceived(intentAction: String?) {
        when (intentAction) {
            "gr.vallarel.action.USER_PROFILE_LOADED" -> ifViewAttached { view -> hideLoadingIndicator(view) }
        }
    }

    /**
     * The sentinels: NO_ID means no scroll target, NO_REPLIES is the count at which the replies
     * row is omitted, and NO_INDEX is the indexOfFirst miss value.
     */
    companion object {
        private const val NO_ID = -1L
        private const val NO_REPLIES = 0
        private const val NO_INDEX = -1
    }
}
