/*
 * Holds the display fields of one saved-for-later line item, built from the SDK's SavedLineItem,
 * with the name and price text reduced to a non-blank value or null.
 */
package app.cart.savedforlater

import app.domain.util.DataSensitivity
import app.domain.util.orNullIfBlank
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import vallarel.sdk.domain.entities.cart.Availability
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sizes.Size

data class SaveForLaterUiItem(
    val id: Long,
    val skuId: Long,
    val productId: Long,
    val name: NonBlankString?,
    val size: Size,
    val availability: Availability,
    val formattedPrice: NonBlankString?,
    val skuImage: UrlImage?,
    val contentType: DataSensitivity,
    val isMarketplaceProduct: Boolean
) {
    companion object {
        /**
         * Declared as an extension inside the companion, so callers need SaveForLaterUiItem's
         * companion in scope to call it on a SavedLineItem; the formatter is used only for the
         * price.
         */
        fun SavedLineItem.fromSavedLineItem(
            currencyFormatter: CurrencyFormatter
        ): SaveForLaterUiItem {
            // A missing unitPrice stops the safe-call chain and leaves formattedPrice null;
            // formatted price text that is blank also ends as null, as does a blank name.
            return SaveForLaterUiItem(
                id = id,
                skuId = skuId,
                productId = productId,
                name = name.orNullIfBlank(),
                size = size,
                formattedPrice =
                unitPrice
                    ?.priceText(currencyFormatter)
                    ?.orNullIfBlank(),
                availability = availability,
                skuImage = skuImage,
                contentType = contentType,
                isMarketplaceProduct = isMarketplaceProduct
            )
        }
    }
}
