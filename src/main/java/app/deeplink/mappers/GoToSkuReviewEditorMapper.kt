/*
 * Builds a review editor route that edits an existing review of a SKU. It needs both a valid SKU
 * and a review id; if either is missing, it returns null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSkuReviewEditor
import vallarel.sdk.router.GoToSkuReviewEditor.OpenType

object GoToSkuReviewEditorMapper : ActionMapper {
    @Suppress("kotlin:S6619")
    override fun map(restModel: RestAction): GoToSkuReviewEditor? {
        // The SKU needs an object id and a non-blank name; if either is absent, the mapping ends
        // with null.
        val sku = restModel.extras?.sku?.objectId?.let { objectId ->
            restModel.extras?.sku?.name?.takeIf(String::isNotBlank)?.let { name ->
                Sku(baseObjectId = objectId, name = name)
            }
        } ?: return null
        // The attribute id is used as the id of the review to edit.
        val openType = restModel.attributes?.id?.let { reviewId ->
            OpenType.EditReview(reviewId)
        } ?: return null

        // The campaign source is optional and passed through as is.
        return GoToSkuReviewEditor(sku, openType, restModel.extras?.campaignSource)
    }
}
