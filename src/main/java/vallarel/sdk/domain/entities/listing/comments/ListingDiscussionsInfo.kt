package vallarel.sdk.domain.entities.listing.comments

import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * One loaded page of a listing's discussions.
 *
 * @property comments the questions of the page.
 * @property tooltip the tooltip to show over the list, if any.
 * @property shareUrl the url that shares the discussions, if any.
 */
data class ListingDiscussionsInfo(
    val comments: List<ListingComment>,
    val tooltip: TooltipData?,
    val shareUrl: WebUrl?
)
