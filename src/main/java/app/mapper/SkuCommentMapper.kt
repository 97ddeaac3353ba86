/*
 * Converts SKU comment responses and their shared Meta into domain objects, for a single comment's
 * detail and for the comment list; both take header text and tooltip from meta.comments, not from
 * the comment payload.
 */
package app.mapper

import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.response.ResponseSkuCommentDetail
import vallarel.sdk.data.rest.response.ResponseSkuComments
import vallarel.sdk.domain.entities.sku.comments.SkuCommentDetailInfo
import vallarel.sdk.domain.entities.sku.comments.SkuCommentHeader
import vallarel.sdk.domain.entities.sku.comments.SkuCommentInfo

object SkuCommentMapper {
    @JvmStatic
    fun toSkuCommentDetailInfo(
        responseSkuCommentDetail: ResponseSkuCommentDetail,
        meta: Meta,
    ): SkuCommentDetailInfo {
        // A missing comments block gives a null tooltip and an empty header message instead of
        // failing.
        return SkuCommentDetailInfo(
            comment = responseSkuCommentDetail.skuComment.toDomain(),
            tooltip = meta.comments?.tooltip?.toTooltipData(),
            headerMessage = meta.comments?.skuOwnersCount ?: "",
        )
    }

    /**
     * Maps SKU comment info from the response and its meta.
     */
    @JvmStatic
    fun toSkuCommentInfo(responseSkuComments: ResponseSkuComments, meta: Meta): SkuCommentInfo {
        // A null comment list becomes empty, and a missing meta block gives an empty share URL and
        // an unwatched state.
        return SkuCommentInfo(
            comments = responseSkuComments.skuComments?.map { it.toDomain() } ?: emptyList(),
            header = SkuCommentHeader(
                message = meta.comments?.skuOwnersCount ?: "",
            ),
            tooltip = meta.comments?.tooltip?.toTooltipData(),
            shareUrl = meta.comments?.indexUrl ?: "",
            isWatched = meta.comments?.watched ?: false,
        )
    }
}
