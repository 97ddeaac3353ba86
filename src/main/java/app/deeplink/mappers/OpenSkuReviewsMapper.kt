package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenSkuReviews

/**
 * Mapper that converts a [RestAction] to a [OpenSkuReviews] action.
 */
object OpenSkuReviewsMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenSkuReviews {
        // Never fails: a missing review id simply yields null.
        return OpenSkuReviews(restModel.extras?.requestedReviewId)
    }
}
