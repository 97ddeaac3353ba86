/*
 * Opens one listing discussion, identified by the attributes id and the extras commentId.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToListingDiscussion

/**
 * Mapper that converts a [RestAction] to [GoToListingDiscussion].
 */
object GoToListingDiscussionMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToListingDiscussion? {
        val skuId = restModel.attributes?.id ?: return null
        // Both ids are required and either one missing gives null; targetCommentId is optional and
        // passed on even when null.
        val listingDiscussionId = restModel.extras?.commentId ?: return null
        return GoToListingDiscussion(skuId, listingDiscussionId, restModel.extras?.targetCommentId)
    }
}
