/*
 * Loads paged comment data for an item id through SkuCommentApi, turns each page into list items
 * and pushes them, plus the page's share link, tooltip, header and watched flag, to the attached
 * CommentsView. Each load is guarded by the isLoading flag and the pagination state from
 * BasePresenter. A successful page moves the cursor on, so the first page (cursor 0) gets header
 * and ask items and later pages only add question items. Local changes to questions and replies
 * edit the caller's list in place and resend a copy without fetching. Session, activity-result and
 * alert events are routed to view calls or to the vote and report endpoints.
 */
package sku.comments.mvp

import android.app.Activity.RESULT_OK
import api.SkuCommentApi
import app.api.ApiException
import app.api.AuthSession
import app.request.AlertRequest
import app.request.CommentsRequest
import api.CommentsResponse
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentAskItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentHeaderItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentsQuestionItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.AlertNewCommentSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionsSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import app.domain.util.isNonBlank
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import vallarel.sdk.domain.entities.sku.comments.SkuCommentInfo
import presenter.BasePresenter
import result.Failure
import result.Result
import result.Success

class CommentsPresenter(private val dataSource: SkuCommentApi) : BasePresenter<CommentsView>() {

    /**
     * Fetches the next page with no follow-up action; nothing happens if a load is running or
     * pagination reports no more pages.
     */
    suspend fun loadInitialData(skuId: Long) {
        loadData(skuId, ::noOp)
    }

    /**
     * Pagination is reset first so the fetch starts again at cursor 0 and the header items are
     * rebuilt; afterLoadAction runs only if that load succeeds.
     */
    suspend fun reloadData(skuId: Long, afterLoadAction: () -> Unit) {
        resetPagination()
        loadData(skuId, afterLoadAction)
    }

    private suspend fun loadData(skuId: Long, afterLoadAction: () -> Unit) {
        // The whole load is skipped, and afterLoadAction never runs, when another load is in
        // flight or pagination.loadMore is false.
        if (!isLoading && pagination.loadMore) {
            isLoading = true

            if (!pagination.hasContent) {
                // With no content yet the view is emptied before the fetch, so items from an
                // earlier list are not left on screen.
                withView { it.setItems(emptyList()) }
            }

            // The cursor from the last page selects the next one, and the meta keys request the
            // extra fields that showCommentInfo reads.
            val request = CommentsRequest.Builder()
                .cursorId(pagination.cursorId)
                .includeMeta(
                    listOf(
                        "sku_owners_count",
                        "index_url",
                        "tooltip",
                        "watched"
                    )
                )
                .entityId(skuId)
                .build()

            // This flag is cleared before the result is handled, and also when the fetch throws or
            // is cancelled, so a later load is not skipped.
            val result = try {
                dataSource.fetchSkuCommentOptions(request)
            } finally {
                isLoading = false
            }

            // Runs after the flag is cleared, so view code triggered from here can start another
            // load.
            onLoadResult(result, afterLoadAction)
        }
    }

    private fun onLoadResult(
        result: Result<CommentsResponse, ApiException>,
        afterLoadAction: () -> Unit
    ) = when (result) {
        is Success -> {
            val response = result.value
            val data = response.info
            // Items are built before pagination is updated, so isListEmpty still sees the cursor
            // of the request just made. For example, a request at cursor 0 gets the header and ask
            // items prepended.
            val items = buildItems(data)

            showCommentInfo(data)

            withView { applyData(items, it) }
            // Pagination moves on only when the response carries meta pagination; without it the
            // next load asks for the same cursor again.
            response.meta?.pagination?.let { applyPagination(it) }

            afterLoadAction.invoke()
        }

        is Failure -> {
            // Pagination is left unchanged on failure, so a later load retries the same page.
            withView { applyError(result.error, it) }
        }
    }

    /**
     * Initially comments consist of some generic items plus the question items.
     */
    private fun buildItems(data: SkuCommentInfo): List<CommentItem> {
        val result = mutableListOf<CommentItem>()

        // Only the first page adds the header and ask items; later pages contribute question items
        // alone.
        if (isListEmpty()) {
            result.add(CommentHeaderItem(data.header.message))
            result.add(CommentAskItem)
        }

        result.addAll(data.comments.map { CommentsQuestionItem(it) })

        return result
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        skuAction: SkuAction?,
        afterLoadAction: () -> Unit = { handleShareAction(skuAction) }
    ) {
        // Only request code 100 with RESULT_OK triggers. The action is passed to the view through
        // onLoadComplete instead of being run here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            withView { invokeAfterLoad(afterLoadAction, it) }
        }
    }

    fun onSessionUpdated(session: AuthSession, skuId: Long?) {
        // When isExpired returns true, the empty notice is shown, but only for a real id: null or
        // -1 shows nothing. Otherwise the login prompt is shown with no action.
        if (session.isExpired()) {
            if (skuId != null && skuId != -1L) {
                withView { showEmptyNotice(it) }
            }
        } else {
            withView { showLoginPrompt(it) }
        }
    }

    fun onCommentAction(
        comment: SkuComment,
        action: CommentActionType,
        existingData: MutableList<CommentItem>
    ) {
        // Each handler edits existingData in place and then sends the view a copy; any other
        // action type is ignored.
        when (action) {
            is CommentActionType.AddQuestion -> addQuestion(comment, existingData)
            is CommentActionType.AddComment -> addComment(comment, existingData)
            is CommentActionType.EditQuestion -> editQuestion(comment, existingData)
            is CommentActionType.EditComment -> editComment(comment, existingData)
            else -> Unit
        }
    }

    fun onSkuAction(action: SkuAction, session: AuthSession) {
        withView { handleSessionAction(action, session, it) }
    }

    suspend fun handleAlertAction(isEnabled: Boolean, skuId: Long) {
        val request = AlertRequest.Builder()
            .entityId(skuId)
            .build()

        // isEnabled picks the endpoint: true calls voteSkuComment and false calls
        // reportSkuComment. On success the watched state is set to isEnabled; on failure only the
        // error is shown.
        when (val result = if (isEnabled) dataSource.voteSkuComment(request)
        else dataSource.reportSkuComment(request)) {
            is Success -> {
                withView { showWatchedState(isEnabled, it) }
            }

            is Failure -> {
                withView { applyLoadResult(result.error, it) }
            }
        }
    }

    private fun applyData(data: List<CommentItem>, view: CommentsView) =
        view.setData(data)

    private fun applyError(error: ApiException, view: CommentsView) =
        view.showError(error)

    private fun showEmptyNotice(view: CommentsView) = view.showNoComments()

    private fun showLoginPrompt(view: CommentsView) = view.showLoginPrompt(null)

    private fun isListEmpty(): Boolean {
        // Cursor 0 is taken to mean that no page has been loaded yet.
        return pagination.cursorId == 0
    }

    private fun showCommentInfo(data: SkuCommentInfo) {
        // The link, tooltip and header are each pushed only when non-blank, while the watched flag
        // is always pushed.
        if (!data.shareUrl.isBlank()) withView { showLink(it, data) }
        if (data.tooltip?.content.isNonBlank()) withView { showTooltip(it, data) }
        if (!data.header.message.isBlank()) withView { showHeader(it, data) }
        withView { showWatched(it, data) }
    }

    private fun showLink(view: CommentsView, data: SkuCommentInfo) = view.showLink(data.shareUrl)

    private fun showTooltip(view: CommentsView, data: SkuCommentInfo) {
        view.showTooltip(data.tooltip)
    }

    private fun showHeader(view: CommentsView, data: SkuCommentInfo) =
        view.showHeaderMessage(data.header.message)

    private fun showWatched(view: CommentsView, data: SkuCommentInfo) {
        view.setWatched(data.isWatched)
    }

    private fun applyLoadResult(error: ApiException, view: CommentsView) {
        view.showError(error)
    }

    private fun addQuestion(question: SkuComment, existingData: MutableList<CommentItem>) {
        // The question is inserted at position 2, just after the header and ask items, so the
        // newest question comes first.
        existingData.add(2, CommentsQuestionItem(question))

        withView { showQuestionItems(existingData, it) }
    }

    private fun addComment(comment: SkuComment, existingData: MutableList<CommentItem>) {
        // The reply's parent is looked up by parentId; if that question is not in the list, the
        // reply is dropped and the view is not updated.
        val targetIndex = existingData.indexOfFirst {
            it is CommentsQuestionItem && it.comment.id == comment.parentId
        }
        if (targetIndex == -1) return

        val curItem = existingData[targetIndex] as CommentsQuestionItem
        val q = curItem.comment

        // The question is replaced with a copy holding the new reply as latestReply and a count
        // one higher, e.g. 3 becomes 4. The prefix increment also writes 4 back into q's own
        // repliesCount.
        existingData[targetIndex] = CommentsQuestionItem(
            q.copy(
                latestReply = comment,
                repliesCount = ++q.repliesCount
            )
        )
        withView { showItems(existingData, it) }
    }

    private fun editComment(comment: SkuComment, existingData: MutableList<CommentItem>) {
        // An edited reply is matched only against each question's latestReply, so editing an older
        // reply leaves the list unchanged.
        val targetIndex = existingData.indexOfFirst {
            (it is CommentsQuestionItem && it.comment.latestReply?.id == comment.id)
        }
        if (targetIndex == -1) return

        val curItem = existingData[targetIndex] as CommentsQuestionItem
        existingData[targetIndex] = CommentsQuestionItem(
            curItem.comment.copy(
                latestReply = comment
            )
        )
        withView { showEditedItems(existingData, it) }
    }

    private fun editQuestion(question: SkuComment, existingData: MutableList<CommentItem>) {
        val targetIndex = existingData.indexOfFirst {
            it is CommentsQuestionItem && it.comment.id == question.id
        }
        if (targetIndex == -1) return

        // The edited question replaces the old item whole, including whatever reply fields the
        // edit carries.
        existingData[targetIndex] = CommentsQuestionItem(question)
        withView { showUpdatedItems(existingData, it) }
    }

    private fun handleShareAction(action: SkuAction?) {
        // Any action other than AlertNewCommentSkuAction, null included, shows the empty notice.
        when (action) {
            is AlertNewCommentSkuAction -> view.showNewCommentAlert()
            else -> view.showNoComments()
        }
    }

    private fun handleSessionAction(action: SkuAction, session: AuthSession, view: CommentsView) {
        when (action) {
            is ShareQuestionsSkuAction -> view.showShareQuestions()

            is AlertNewCommentSkuAction -> {
                // The alert is shown only when isExpired returns true; otherwise the login prompt
                // receives the action itself.
                if (session.isExpired()) {
                    view.showNewCommentAlert()
                } else {
                    view.showLoginPrompt(action)
                }
            }

            else -> Unit
        }
    }

    private fun applyPagination(newPagination: Pagination) = updatePagination(newPagination)

    private fun invokeAfterLoad(afterLoadAction: () -> Unit, view: CommentsView) {
        view.onLoadComplete(afterLoadAction)
    }

    private fun showQuestionItems(items: List<CommentItem>, view: CommentsView) {
        // toList sends a copy, so the view never holds the same list object that the presenter
        // keeps editing.
        view.setItems(items.toList())
    }

    private fun showEditedItems(items: List<CommentItem>, view: CommentsView) {
        view.setItems(items.toList())
    }

    private fun showUpdatedItems(items: List<CommentItem>, view: CommentsView) {
        view.setItems(items.toList())
    }

    private fun showItems(items: List<CommentItem>, view: CommentsView) {
        view.setItems(items.toList())
    }

    private fun showWatchedState(isEnabled: Boolean, view: CommentsView) {
        view.setWatched(isEnabled)
    }

    /**
     * Serves as the follow-up action for loadInitialData.
     */
    private fun noOp() {}
}
