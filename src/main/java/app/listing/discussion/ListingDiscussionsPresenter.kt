/*
 * Drives a paged list of discussion questions for one category. It loads pages through
 * ListingCommentApi and turns each response into an optional count header plus one item per
 * question, then pushes them to the view with any share URL and tooltip. Changes reported as
 * ListingDiscussionActionType are applied by applyActionType to a caller-supplied mutable list,
 * matched by comment id and republished through showItems. Upvote toggles call the API first and,
 * only on success, rewrite the matching item from view.items through setData. Loading and
 * pagination state come from BasePresenter, and upvoteInFlight is shared by the add and remove
 * paths.
 */
package app.listing.discussion

import android.app.Activity
import presenter.BasePresenter
import com.niobiumlabs.android.apps.vallarel.R
import api.ListingCommentApi
import app.android.extensions.mapInPlace
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionHeaderItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionQuestionItem
import gr.vallarel.ui.discussions.adapter.presentation.ShareDiscussionsAction
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import gr.vallarel.ui.discussions.presentation.NoData
import gr.vallarel.ui.discussions.presentation.ToggleUpvoteData
import app.api.ApiException
import app.api.AuthSession
import app.request.AuthorRequest
import app.request.CategoryCommentKey
import api.ListingSummary
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentUpvoteState
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionsInfo
import vallarel.sdk.domain.entities.paging.Pagination

class ListingDiscussionsPresenter(
    private val discussionsDataSource: ListingCommentApi,
    private val categoryId: Long
) : BasePresenter<ListingDiscussionsListView>() {

    /**
     * Shared by addUpvoteForComment and removeUpvoteForComment: while one request is pending, any
     * further add or remove call returns at once and is dropped, not queued.
     */
    private var upvoteInFlight = false

    /**
     * Matches a question item whose comment equals the receiver as it was passed to the upvote
     * call, so if that item was replaced in the meantime (say by an edit), nothing changes.
     * Replies under topReply are never matched. The result goes through setData, not showItems as
     * in publishData.
     */
    private fun ListingComment.updateWith(newUpvoteState: ListingCommentUpvoteState) {
        withView { view ->
            val commentWithUpdatedState = copy(upvoteState = newUpvoteState)
            val newData = view.items.map { item ->
                if (item is ListingDiscussionQuestionItem && item.comment == this) {
                    item.copy(comment = commentWithUpdatedState)
                } else {
                    item
                }
            }
            view.setData(newData)
        }
    }

    /**
     * Append [updatedComment] as the [ListingComment.topReply] of the comment
     * with the ID of [updatedComment.parentId].
     */
    private fun applyAddedComment(
        updatedComment: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        // Only question items are searched, by their own id against parentId; a parentId that
        // names no loaded question leaves the list unpublished.
        val commentToReplaceIndex = existingData.indexOfFirst {
            it is ListingDiscussionQuestionItem && it.comment.id == updatedComment.parentId
        }
        if (commentToReplaceIndex == -1) {
            // NOOP
            return
        }

        val items = existingData[commentToReplaceIndex] as ListingDiscussionQuestionItem
        // The new reply becomes the shown topReply and the count goes up by one, e.g. 3 replies
        // become 4.
        val comment = items.comment.copy(
            topReply = updatedComment,
            repliesCount = ++items.comment.repliesCount
        )
        existingData[commentToReplaceIndex] = ListingDiscussionQuestionItem(comment)

        publishData(existingData)
    }

    private fun applyAddedQuestion(
        updatedComment: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        val questionItem = ListingDiscussionQuestionItem(updatedComment)
        // When no header is present, indexOfFirst gives -1, so the new question goes to index 0;
        // with the header at 0 it goes to index 1, above all older questions.
        val indexToInsert =
            existingData.indexOfFirst { it is ListingDiscussionHeaderItem } + 1 // insert after the header
        existingData.add(indexToInsert, questionItem)
        // Keeps the header count in step with the inserted question, e.g. 12 becomes 13; every
        // header item in the list is bumped.
        existingData.mapInPlace {
            if (it is ListingDiscussionHeaderItem) {
                it.copy(questionCount = it.questionCount + 1)
            } else {
                it
            }
        }

        publishData(existingData)
        // This is the only apply path that also calls notifyDataChanged.
        getView().notifyDataChanged()
    }

    private fun applyEditedComment(
        updatedInnerComment: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        // Only a question's topReply is checked, so an edit to any other reply of that question
        // leaves the list untouched.
        val commentToReplaceIndex = existingData.indexOfFirst {
            it is ListingDiscussionQuestionItem && it.comment.topReply?.id == updatedInnerComment.id
        }

        if (commentToReplaceIndex == -1) {
            // NOOP
            return
        }

        val comment = (existingData[commentToReplaceIndex] as ListingDiscussionQuestionItem)
            .comment.copy(topReply = updatedInnerComment)

        existingData[commentToReplaceIndex] = ListingDiscussionQuestionItem(comment)

        publishData(existingData)
    }

    private fun applyEditedQuestion(
        updatedQuestion: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        val questionToReplaceIndex = existingData.indexOfFirst {
            it is ListingDiscussionQuestionItem && it.comment.id == updatedQuestion.id
        }

        if (questionToReplaceIndex == -1) {
            // NOOP
            return
        }

        // The whole item is rebuilt from updatedQuestion, so its upvote state, topReply and counts
        // come from the edited comment rather than the old item.
        existingData[questionToReplaceIndex] = ListingDiscussionQuestionItem(updatedQuestion)

        publishData(existingData)
    }

    private fun applyAddedUpvote(
        updatedComment: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {

        // updatedComment supplies only the id; the new count is worked out from the list item's
        // own state, e.g. 5 upvotes become 6 with isUpvoted set.
        val targetCommentIndex = existingData.indexOfFirst {
            it is ListingDiscussionQuestionItem && it.comment.id == updatedComment.id
        }

        if (targetCommentIndex == -1) {
            /** NOOP */
            return
        }

        existingData[targetCommentIndex] =
            (existingData[targetCommentIndex] as ListingDiscussionQuestionItem).let { item ->
                ListingDiscussionQuestionItem(
                    item.comment.copy(
                        upvoteState = item.comment.upvoteState.copy(
                            upvotesCount = item.comment.upvoteState.upvotesCount.inc(),
                            isUpvoted = true
                        )
                    )
                )
            }

        publishData(existingData)
    }

    private fun applyRemovedUpvote(
        updatedComment: ListingComment,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        // As in applyAddedUpvote, the count comes from the list item, e.g. 5 becomes 4 with
        // isUpvoted cleared.
        val existingUpvoteCommentIndex = existingData.indexOfFirst {
            it is ListingDiscussionQuestionItem && it.comment.id == updatedComment.id
        }

        if (existingUpvoteCommentIndex == -1) {
            /** NOOP */
            return
        }

        existingData[existingUpvoteCommentIndex] =
            (existingData[existingUpvoteCommentIndex] as ListingDiscussionQuestionItem).let { item ->
                ListingDiscussionQuestionItem(
                    item.comment.copy(
                        upvoteState = item.comment.upvoteState.copy(
                            upvotesCount = item.comment.upvoteState.upvotesCount.dec(),
                            isUpvoted = false
                        )
                    )
                )
            }

        publishData(existingData)
    }

    /**
     * Handles changes made elsewhere. existingData is edited in place, so the caller's own list
     * changes. Every branch except AddQuestion returns without publishing when no matching item is
     * found.
     */
    fun applyActionType(
        comment: ListingComment,
        action: ListingDiscussionActionType,
        existingData: MutableList<ListingDiscussionItem>
    ) {
        when (action) {
            is ListingDiscussionActionType.AddQuestion -> {
                applyAddedQuestion(comment, existingData)
            }
            is ListingDiscussionActionType.AddComment -> {
                applyAddedComment(comment, existingData)
            }
            is ListingDiscussionActionType.EditQuestion -> {
                applyEditedQuestion(comment, existingData)
            }
            is ListingDiscussionActionType.EditComment -> {
                applyEditedComment(comment, existingData)
            }
            is ListingDiscussionActionType.AddedUpvote -> {
                applyAddedUpvote(comment, existingData)
            }
            is ListingDiscussionActionType.RemovedUpvote -> {
                applyRemovedUpvote(comment, existingData)
            }
        }
    }

    private fun handleLoadResult(
        result: Result<ListingSummary, ApiException>,
        afterLoadAction: () -> Unit
    ) {
        when (result) {
            is Success -> {
                val successResponse = result.value
                // A response without pagination meta is treated as the last page, so loadData's
                // guard stops any later page request.
                val pagination =
                    successResponse.meta?.pagination ?: Pagination.empty().toLastPage()
                // Must run before buildDiscussionItems, because the header decision reads
                // getPagination().isFirstPage after this update.
                updatePagination(pagination)
                // The header count is the total result count from pagination, not the number of
                // comments on this page.
                val questions = successResponse.info.buildDiscussionItems(pagination.totalResults)
                successResponse.info.updateData()
                withView { view ->
                    view.setData(questions)
                    view.showContent()
                }
                // Runs only on success, after the content is shown; on failure the action is never
                // called.
                afterLoadAction()
            }
            is Failure -> {
                withView { view -> view.showError(result.error) }
            }
        }
    }

    private fun ListingDiscussionsInfo.updateData() {
        // The share URL is shown only when present. The tooltip is shown only when its content has
        // non-blank text, so a tooltip with empty content is skipped.
        if (shareUrl != null) {
            withView { view -> view.showWebUrl(shareUrl!!) }
        }
        if (!tooltip?.content.isNullOrBlank()) {
            withView { view -> view.showTooltip(tooltip) }
        }
    }

    private fun ListingDiscussionsInfo.buildDiscussionItems(totalQuestionsCount: Int): List<ListingDiscussionItem> {
        val items = ArrayList<ListingDiscussionItem>()
        // Only the first page gets the header; later pages are plain question items.
        if (shouldShowHeader()) {
            val headerItem = ListingDiscussionHeaderItem(totalQuestionsCount)
            items.add(headerItem)
        }

        val commentsToDisplay = comments.map { ListingDiscussionQuestionItem(it) }
        items.addAll(commentsToDisplay)
        return items
    }

    private fun shouldShowHeader(): Boolean = getPagination().isFirstPage

    /**
     * Used by the applyActionType paths: it sends the full list through showItems and switches the
     * view to its content.
     */
    private fun publishData(data: List<ListingDiscussionItem>) {
        withView { view ->
            view.showItems(data)
            view.showContent()
        }
    }

    fun showShareAction() {
        val actions = listOf(
            ShareDiscussionsAction(
                R.string.sku_action_share,
                R.drawable.icn_share
            )
        )
        withView { view -> view.showActions(actions) }
    }

    fun handleLoginResult(
        requestCode: Int,
        resultCode: Int,
        afterLoadAction: () -> Unit = { withView { view -> view.hideLoading() } }
    ) {
        // Only request code 100 together with RESULT_OK starts the loading state. The default
        // action passed along hides loading.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            withView { view -> view.setLoadingState(afterLoadAction) }
        }
    }

    /**
     * Does not reset pagination, so it requests the page after the current one. It returns at once
     * if a load is running or the last page was reached.
     */
    suspend fun loadFirstPage() {
        loadData {
            // NOOP
        }
    }

    /** The view's reload (its first load, a new view after back, a login): from the first page. */
    suspend fun loadDataWithAction(afterLoadAction: () -> Unit) {
        // Runs before loadData so that its guard and its page + 1 request read the reset
        // pagination.
        resetPagination()
        showPageLoading()
        loadData(afterLoadAction)
    }

    private suspend fun loadData(afterLoadAction: () -> Unit) {
        // A call made while loading or after the last page returns without running
        // afterLoadAction.
        if (isLoading() || getPagination().isLastPage) return
        setLoading(true)
        if (!getPagination().hasContent) {
            loadFirstPageEmptyData()
        }
        // Requests one page past the current one, e.g. page 2 leads to a request for page 3.
        // build() must not return null, or the !! throws.
        val request = AuthorRequest.AuthorRequestBuilder()
            .page(getPagination().page + 1)
            .includeMeta(listOf("index_url", "tooltip"))
            .entityId(categoryId)
            .build()!!
        val result = discussionsDataSource.fetchListingSummary(request)
        // Loading is cleared before the result is handled, on success and failure alike.
        setLoading(false)
        handleLoadResult(result, afterLoadAction)
    }

    suspend fun toggleUpvote(comment: ListingComment, session: AuthSession) {
        // A logged-out user gets a post-login prompt carrying the comment, and no request is made.
        if (!session.isLoggedIn()) {
            withView { view -> view.showPostLoginAction(ToggleUpvoteData(comment)) }
            return
        }

        // The choice follows the passed comment's isUpvoted, not the item currently in the list.
        if (comment.upvoteState.isUpvoted) {
            removeUpvoteForComment(comment)
        } else {
            addUpvoteForComment(comment)
        }
    }

    /**
     * The categoryId parameter shadows the constructor's categoryId. When logged in, loading is
     * hidden only for a non-null id other than -1, and nothing else happens. When logged out, the
     * view gets a post-login prompt without data.
     */
    fun onSessionCategoryChanged(session: AuthSession, categoryId: Long?) {
        if (session.isLoggedIn()) {
            if (categoryId != null && categoryId != -1L) {
                withView { view -> view.hideLoading() }
            }
            return
        }
        withView { view -> view.showPostLoginAction(NoData) }
    }

    fun onListingAction(action: ListingDiscussionAction) {
        // Only ShareDiscussionsAction is handled; any other action is ignored.
        withView { view ->
            if (action is ShareDiscussionsAction) {
                view.openShareDialog()
            }
        }
    }

    private suspend fun addUpvoteForComment(idWithUpvote: ListingComment) {
        if (upvoteInFlight) return
        upvoteInFlight = true
        // The add path calls hideListingComment with the category and comment id. The flag is
        // cleared before the result is checked, so it is also cleared on a failed result.
        val upvoteResult = discussionsDataSource.hideListingComment(
            CategoryCommentKey(categoryId, idWithUpvote.id)
        )
        upvoteInFlight = false
        // Built from the passed comment's state, e.g. 5 upvotes become 6. It is applied only when
        // the call succeeds; a failure leaves the list unchanged and shows no message.
        val newInnerUpvoteState = idWithUpvote.upvoteState.copy(
            upvotesCount = idWithUpvote.upvoteState.upvotesCount.inc(),
            isUpvoted = true
        )
        if (upvoteResult is Success) {
            idWithUpvote.updateWith(newInnerUpvoteState)
        }
    }

    private suspend fun removeUpvoteForComment(idWithUpvote: ListingComment) {
        if (upvoteInFlight) return
        upvoteInFlight = true
        // The remove path calls deleteListingComment and otherwise mirrors addUpvoteForComment,
        // with the count lowered by one, e.g. 5 becomes 4.
        val removeUpvoteResult = discussionsDataSource.deleteListingComment(
            CategoryCommentKey(categoryId, idWithUpvote.id)
        )
        upvoteInFlight = false

        val newInnerUpvoteState = idWithUpvote.upvoteState.copy(
            upvotesCount = idWithUpvote.upvoteState.upvotesCount.dec(),
            isUpvoted = false
        )

        if (removeUpvoteResult is Success) {
            idWithUpvote.updateWith(newInnerUpvoteState)
        }
    }
}
