package vallarel.sdk.domain.entities.listing.comments

import vallarel.sdk.domain.entities.common.TooltipData

/**
 * One discussion with its replies.
 *
 * @property comment the question, whose replies it holds.
 * @property tooltip the tooltip to show over the discussion, if any.
 */
data class ListingDiscussionDetailInfo(
    val comment: ListingComment,
    val tooltip: TooltipData?
)
