package api

import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.sku.comments.SkuCommentInfo

/**
 * One page of a SKU's comments; [meta] carries the page's paging when the response gives it.
 */
class CommentsResponse(val info: SkuCommentInfo, val meta: CommentsPage? = null)

class CommentsPage(val pagination: Pagination?)
