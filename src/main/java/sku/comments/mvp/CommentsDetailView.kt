/*
 * Declares the screen callbacks that CommentsDetailPresenter drives: row data through
 * PagedDataView, header, tooltip, share, add-comment and add-reply screens, generic comment
 * actions, a refresh, and URL opening.
 */
package sku.comments.mvp

import app.screen.base.PagedDataView
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.sku.comments.SkuComment

interface CommentsDetailView : PagedDataView<List<CommentDetailItem>> {
    fun showHeader(headerMessage: String?)
    fun showTooltip(tooltip: TooltipData?)
    fun showShareQuestion()
    fun showAddComment(question: SkuComment)
    fun showAddReply(comment: SkuComment)
    fun showCommentAction(actionType: CommentActionType?)
    fun refreshView()
    fun openUrl(url: String?)
}
