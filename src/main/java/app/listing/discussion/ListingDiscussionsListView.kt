/*
 * Declares what the discussion presenter needs from its screen: a paged list of discussion items
 * it can read back and replace, plus tooltip, share URL, share actions, loading state, post-login
 * prompts and change notices.
 */
package app.listing.discussion

import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionPostLoginData
import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl

interface ListingDiscussionsListView : PagedDataView<List<ListingDiscussionItem>> {

    /**
     * Read by the presenter's upvote update, which maps over it to build the replacement list.
     */
    val items: List<ListingDiscussionItem>

    fun showItems(data: List<ListingDiscussionItem>)

    fun showTooltip(tooltip: TooltipData?)

    fun showWebUrl(url: WebUrl)

    fun hideLoading()

    fun setLoadingState(afterLoadAction: () -> Unit)

    fun showPostLoginAction(data: ListingDiscussionPostLoginData)

    fun openShareDialog()

    fun showActions(actions: List<ListingDiscussionAction>)

    fun notifyDataChanged()
}
