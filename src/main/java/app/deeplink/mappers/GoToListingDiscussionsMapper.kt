/*
 * Opens all discussions of a listing, using only the attributes id.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToListingDiscussions

/**
 * Mapper that converts a [RestAction] to [GoToListingDiscussions].
 */
object GoToListingDiscussionsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToListingDiscussions? {
        // A missing attributes object or id yields null rather than an action.
        val skuId = restModel.attributes?.id ?: return null
        return GoToListingDiscussions(skuId)
    }
}
