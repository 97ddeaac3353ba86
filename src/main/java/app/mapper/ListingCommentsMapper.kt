/*
 * Converts comment responses plus shared Meta into listing discussion models. Both functions read
 * the tooltip from meta.comments, and the list variant also builds a share URL from it.
 */
package app.mapper

import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.response.ResponseListingCommentDetail
import vallarel.sdk.data.rest.response.ResponseListingComments
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionDetailInfo
import vallarel.sdk.domain.entities.listing.comments.ListingDiscussionsInfo

object ListingCommentsMapper {

    @JvmStatic
    internal fun mapDiscussionDetailInfo(
        responseListingCommentDetail: ResponseListingCommentDetail,
        meta: Meta
    ): ListingDiscussionDetailInfo {
        // The tooltip is null when Meta has no comments block or that block has no tooltip.
        return ListingDiscussionDetailInfo(
            comment = responseListingCommentDetail.categoryComment.toListingComment(),
            tooltip = meta.comments?.tooltip?.toTooltipData()
        )
    }

    @JvmStatic
    internal fun mapDiscussionsInfo(
        responseListingComments: ResponseListingComments,
        meta: Meta
    ): ListingDiscussionsInfo {
        // A null categoryComments list becomes an empty list of comments.
        val discussions = responseListingComments.categoryComments
            ?.map { it.toListingComment() }
            ?: emptyList()

        // When Meta has no comments block, a null indexUrl is handed to WebUrl.parseOrNull.
        return ListingDiscussionsInfo(
            comments = discussions,
            tooltip = meta.comments?.tooltip?.toTooltipData(),
            shareUrl = WebUrl.parseOrNull(meta.comments?.indexUrl)
        )
    }
}
