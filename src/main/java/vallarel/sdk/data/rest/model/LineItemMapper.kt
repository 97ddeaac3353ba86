/*
 * Maps a REST order line item to the domain line item. The marketplace flag decides both the id
 * that is kept (productId or skuId) and the product kind. Missing name, size and label text become
 * empty strings.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.ProductKind

fun LineItem.toLineItem() = vallarel.sdk.domain.entities.marketplace.LineItem(
    baseObjectId = if (marketplace) productId else skuId,
    refersTo = if (marketplace) ProductKind.MARKETPLACE_PRODUCT else ProductKind.SKU,
    name = productName ?: "",
    quantity = quantity,
    unitPrice = unitPrice,
    image = skuImage?.let(::UrlImage),
    displaySize = displaySize ?: "",
    sizeSelectLabel = sizeSelectLabel ?: "",
    assortmentsGroup = AssortmentsInfo(
        assortments,
        assortmentsPrompt,
        assortmentsGroup,
    ).buildAssortmentsGroup(),
    mobileAppCensored = mobileAppCensored,
)
