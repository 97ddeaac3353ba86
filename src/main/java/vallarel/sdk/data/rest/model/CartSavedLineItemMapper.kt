/*
 * Converts a saved cart line item from the REST model into the domain SavedLineItem. It fills
 * defaults for missing fields and derives size, availability, content sensitivity, assortments and
 * unit price from the raw values and flags.
 */
package vallarel.sdk.data.rest.model

import android.text.TextUtils
import catalog.attributes.CatalogType
import app.domain.util.DataSensitivity
import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sizes.Size

internal fun CartSavedLineItem.toSavedLineItem(): SavedLineItem {
    // A null name or size label becomes an empty string, and a null productId becomes 0. Size is
    // Size.NA unless both size and displaySize are non-empty, which is what lets the !! calls
    // hold; for example, size "M" with displaySize "" gives Size.NA. An unavailable item carries
    // availabilityError, or an empty string when that is null.
    return SavedLineItem(
        id = id,
        skuId = skuId,
        name = name.orEmpty(),
        productId = productId ?: 0L,
        sizeSelectLabel = sizeSelectLabel.orEmpty(),
        size = if (TextUtils.isEmpty(size) || TextUtils.isEmpty(displaySize)) Size.NA else Size(
            size!!,
            displaySize!!,
            CatalogType.NORMAL
        ),
        skuImage = UrlImage.create(skuImage),
        isMarketplaceProduct = isMarketplace,
        availability = if (isAvailable) Available else Unavailable(availabilityError.orEmpty()),
        assortmentsGroup = AssortmentsInfo(
            assortments = assortments,
            prompt = assortmentsPrompt,
            group = assortmentsGroup
        ).buildAssortmentsGroup(),
        contentType = if (isMobileAppCensored) DataSensitivity.SENSITIVE else DataSensitivity.NORMAL,
        unitPrice = Price.createPrice(
            value = unitPrice,
            valueType = ValueFilterMode.ONLY_VALUE,
            formattedValue = formattedUnitPrice?.orNullIfBlank()
        )
    )
}
