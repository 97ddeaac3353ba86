/*
 * Builds an OpenSizeGuide route from the SKU id in a REST action's extras, returning null when
 * that id is absent.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.OpenSizeGuide

internal object OpenSizeGuideMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenSizeGuide? {
        val skuId = restModel.extras?.skuId ?: return null

        return OpenSizeGuide(skuId)
    }
}
