package api

import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionsInfo

/**
 * One page of a category's discussions; [meta] carries the page's paging when the response gives it.
 */
class ListingSummary(val info: ListingDiscussionsInfo, val meta: CommentsPage? = null)
