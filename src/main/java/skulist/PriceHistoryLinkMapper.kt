/*
 * Adds a link to the price history screen, titled by the supplied screenTitle function. The link
 * appears only when the SKU has price history, is not a future product and is not rated; otherwise
 * the result is null.
 */
package skulist

import gr.vallarel.ui.sku.vertical.PriceHistoryScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku

class PriceHistoryLinkMapper(
    private val sku: Sku,
    private val screenTitle: (SkuVerticalScreen) -> String,
) {
    fun toListItem(): SkuListItem? {
        return if (
            sku.hasFeature(AbstractSku.AbstractSkuAttribute.HAS_PRICE_HISTORY) &&
            !sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT) &&
            !sku.isRated
        ) {
            val screen = PriceHistoryScreen
            // The same screen object both feeds screenTitle and becomes the link target, so the
            // title always matches the destination.
            SectionLinkWithoutCountItem(
                title = screenTitle(screen),
                screen = screen,
            )
        } else {
            null
        }
    }
}
