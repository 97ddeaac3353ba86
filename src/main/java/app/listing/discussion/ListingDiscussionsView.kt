/*
 * Declares the operations a paged discussion list screen provides. These cover loading and content
 * display, scrolling, updating one item at a position with a DiscussionAction payload, opening
 * replies, URLs and action lists, tooltips, sharing and continuing after login.
 */
package app.listing.discussion

import app.listing.adapters.DiscussionAction
import app.screen.base.PagedDataView
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import gr.vallarel.ui.discussions.presentation.ListingDiscussionPostLoginData
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.comments.ListingComment

interface ListingDiscussionsView : PagedDataView<List<ListingDiscussionDetailItem>> {
    override fun showLoading()
    override fun showContent()
    fun scrollToPosition(scrollTo: Int)
    /**
     * Replaces the item at itemPosition with actionsItem; payload names the DiscussionAction
     * behind the change.
     */
    fun updateItem(
        itemPosition: Int,
        actionsItem: ListingDiscussionDetailItem,
        payload: DiscussionAction
    )

    fun openReply(itemPosition: Int, id: Long)
    fun openUrl(url: WebUrl)
    fun showActions(listingDiscussionActions: List<ListingDiscussionAction>)
    fun showError(errorMessage: String)
    /**
     * tooltipData is nullable, so implementations must accept a null value.
     */
    fun showTooltip(tooltipData: TooltipData?)
    fun showCommentAction(
        listingComment: ListingComment,
        listingDiscussionActionType: ListingDiscussionActionType
    )

    fun continueAfterLogin(listingDiscussionPostLoginData: ListingDiscussionPostLoginData)
    /**
     * Returns the view's current items, the same element type the paged view is declared with.
     */
    fun getItems(): List<ListingDiscussionDetailItem>
    fun shareDiscussion()
    fun onUserProfileLoaded()
}
