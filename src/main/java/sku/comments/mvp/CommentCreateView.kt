/*
 * Lists what the comment form screen must do for CommentCreatePresenter, on top of the DataView
 * contract for CommentItem.
 */
package sku.comments.mvp

import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import app.screen.base.DataView

interface CommentCreateView : DataView<CommentItem> {

	fun showServerError(message: String?)

	fun showInfoMessage(message: String)

	fun showTooltip(tooltip: TooltipData?)

	fun clearMessage()

	fun showUserImage(image: UrlImage?)

	/**
	 * In these editors a null item to edit means a new item is being written.
	 */
	fun showQuestionEditor(questionToEdit: SkuComment?)

	fun showCommentEditor(question: SkuComment, image: UrlImage?, commentToEdit: SkuComment?)

	fun showReplyEditor(comment: SkuComment, image: UrlImage?, replyToEdit: SkuComment?)

	/**
	 * Takes a string resource id, such as R.string.comment_publish.
	 */
	fun setActionButtonText(text: Int)

	fun onCommentCreated(comment: SkuComment, message: String, action: CommentActionType)
}
