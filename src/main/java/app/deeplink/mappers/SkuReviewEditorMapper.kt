/*
 * Builds a GoToSkuReviewEditor that opens a new review for the SKU described in extras.sku.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSkuReviewEditor

object SkuReviewEditorMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToSkuReviewEditor? {
        // Missing extras, a null objectId, or a null or blank name returns null; selectedRating
        // and campaignSource are optional and passed through unchanged.
        val sku = Sku(
            baseObjectId = (restModel.extras ?: return null).sku?.objectId ?: return null,
            name = restModel.extras?.sku?.name?.ifBlank { null } ?: return null,
        )
        return GoToSkuReviewEditor(
            sku = sku,
            openType = GoToSkuReviewEditor.OpenType.NewReview(
                selectedRating = restModel.extras?.selectedRating,
            ),
            campaignSource = restModel.extras?.campaignSource,
        )
    }
}
