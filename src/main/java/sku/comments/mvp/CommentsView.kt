package sku.comments.mvp

import app.screen.base.PagedDataView
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import vallarel.sdk.domain.entities.common.TooltipData

interface CommentsView : PagedDataView<List<CommentItem>> {
    /**
     * Show comments header message
     */
    fun showHeaderMessage(headerMessage: String?)

    /**
     * Show comments share link
     */
    fun showLink(url: String?)

    /**
     * Show comments tooltip
     */
    fun showTooltip(tooltip: TooltipData?)

    /**
     * Show positive empty list message
     */
    fun showNoComments()

    /**
     * After user is logged in on adding a comment
     */
    fun onLoadComplete(afterLoadAction: () -> Unit)

    /**
     * Show prompt for user to log in and post a comment
     */
    fun showLoginPrompt(skuAction: SkuAction?)

    /**
     * Show way to share questions
     */
    fun showShareQuestions()

    /**
     * Show way to to alert skuOwners for new comment being added
     */
    fun showNewCommentAlert()

    /**
     * Set comments items
     */
    fun setItems(data: List<CommentItem>)

    /**
     * Set if user has set alert
     */
    fun setWatched(isWatched: Boolean)
}
