/*
 * Drives the comment-detail screen. It fetches one comment with its replies for a SKU, turns the
 * result into a list of row items, and pushes the optional tooltip, header and share URL to the
 * CommentsDetailView along with those rows. User actions and broadcast intent actions are routed
 * to view calls. Every view call goes through doOnView from BasePresenter.
 */
package sku.comments.mvp

import presenter.BasePresenter
import api.SkuCommentApi
import extensions.isNotNullOrBlank
import gr.vallarel.ui.sku.comments.adapter.presentation.AddCommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.adapter.presentation.NumberOfRepliesItem
import gr.vallarel.ui.sku.comments.adapter.presentation.QuestionItem
import gr.vallarel.ui.sku.comments.adapter.presentation.ReplyItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import result.Failure
import result.Success
import app.api.ApiException
import app.api.AuthSession
import vallarel.sdk.domain.entities.sku.comments.SkuCommentDetailInfo
import vallarel.sdk.domain.entities.user.User
import app.request.AuthorReviewsUseCase

class CommentsDetailPresenter(
    private val commentsDataSource: SkuCommentApi,
    private val isDarkThemeEnabled: () -> Boolean
) : BasePresenter<CommentsDetailView>() {

    /**
     * Only share-question actions reach the view; every other SkuAction is ignored.
     */
    fun onSkuAction(action: SkuAction) = doOnView { view ->
        when (action) {
            is ShareQuestionSkuAction -> view.showShareQuestion()
            else -> Unit
        }
    }

    /**
     * An expired session sends AddComment and AddReply to their dedicated screens and drops every
     * other type. A live session hands the type, null included, to showCommentAction.
     */
    fun onCommentAction(type: CommentActionType?, session: AuthSession) =
        if (session.isExpired()) {
            doOnView { view ->
                when (type) {
                    is CommentActionType.AddComment -> view.showAddComment(type.question)
                    is CommentActionType.AddReply -> view.showAddReply(type.comment)
                    else -> Unit
                }
            }
        } else {
            doOnView { view ->
                view.showCommentAction(type)
            }
        }

    /**
     * Only the exact user-profile-loaded action refreshes the view; any other value, null
     * included, does nothing.
     */
    fun onIntentReceived(intentAction: String?) =
        if (intentAction == "gr.vallarel.action.USER_PROFILE_LOADED") {
            doOnView { view ->
                view.refreshView()
            }
        } else {
            //ignore
        }

    /**
     * Shows loading and then fetches the detail. On success the view first gets the optional
     * tooltip, header and URL calls, then setData with the built rows. On failure it gets
     * showError with the API error.
     */
    suspend fun loadData(skuId: Long, commentId: Long, user: User?) {
        showLoading()
        // Requests the owner-count and tooltip fields along with the comment selected by
        // commentId.
        val sendRequest = AuthorReviewsUseCase.Builder()
            .withSkuId(skuId)
            .withFields(
                listOf(
                    "sku_owners_count",
                    "arg_tooltip"
                )
            )
            .withCommentId(commentId)
            .build()
        when (val result = commentsDataSource.fetchSkuCommentDetail(sendRequest)) {
            is Success -> {
                val items = buildItems(result.value, user)
                showDetailInfo(result.value)
                doOnView { view ->
                    showItems(items, view)
                }
            }
            is Failure -> doOnView { view ->
                showError(result, view)
            }
        }
    }

    /**
     * Row order is question, add-comment box, optional reply count, then one row per reply. For
     * example, repliesCount 2 with two replies gives five rows, while repliesCount 0 adds no count
     * row.
     */
    private fun buildItems(detailInfo: SkuCommentDetailInfo, currentUser: User?): List<CommentDetailItem> {
        val items = mutableListOf<CommentDetailItem>()
        val comment = detailInfo.comment
        // Falls back to an empty string when there is no user, no avatar, or no image for the
        // current theme.
        val currentUserAvatarUrl = currentUser?.avatar?.getImage(isDarkThemeEnabled())?.url.orEmpty()
        items.add(QuestionItem(comment))
        items.add(AddCommentItem(comment, currentUserAvatarUrl))
        if (comment.repliesCount > 0) {
            items.add(NumberOfRepliesItem(comment.repliesCount))
        }
        // Each reply row also carries the parent comment and the current user, who may be null.
        items.addAll(comment.replies.map { reply -> ReplyItem(comment, reply, currentUser) })
        return items
    }

    private fun showDetailInfo(detailInfo: SkuCommentDetailInfo) {
        // The tooltip is shown only when its content is non-blank; a null tooltip or null content
        // counts as absent.
        if (detailInfo.tooltip?.content?.isNotNullOrBlank == true) {
            doOnView { view ->
                showTooltip(detailInfo, view)
            }
        }
        if (detailInfo.headerMessage.isNullOrBlank().not()) {
            doOnView { view ->
                showHeaderMessage(detailInfo, view)
            }
        }
        // A non-blank share URL is passed to openUrl as soon as the data loads.
        if (detailInfo.comment.shareUrl.isNullOrBlank().not()) {
            doOnView { view ->
                showUrl(detailInfo, view)
            }
        }
    }

    private fun showTooltip(detailInfo: SkuCommentDetailInfo, view: CommentsDetailView) {
        val tooltipData = detailInfo.tooltip
        view.showTooltip(tooltipData)
    }

    private fun showHeaderMessage(detailInfo: SkuCommentDetailInfo, view: CommentsDetailView) {
        val headerMessage = detailInfo.headerMessage
        view.showHeader(headerMessage)
    }

    private fun showUrl(detailInfo: SkuCommentDetailInfo, view: CommentsDetailView) {
        val url = detailInfo.comment.shareUrl
        view.openUrl(url)
    }

    private fun showItems(items: List<CommentDetailItem>, view: CommentsDetailView) {
        view.setData(items)
    }

    private fun showError(failure: Failure<ApiException>, view: CommentsDetailView) {
        view.showError(failure.error)
    }

}
