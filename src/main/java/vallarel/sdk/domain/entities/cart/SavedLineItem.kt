package vallarel.sdk.domain.entities.cart

import app.domain.util.DataSensitivity
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sizes.Size

/** A line item the user saved for later (the saved-for-later sheet's rows). */
class SavedLineItem(
    val id: Long,
    val skuId: Long,
    val name: String,
    val productId: Long,
    val sizeSelectLabel: String,
    val size: Size,
    val skuImage: UrlImage?,
    val isMarketplaceProduct: Boolean,
    val availability: Availability,
    val assortmentsGroup: AssortmentsGroup?,
    val contentType: DataSensitivity,
    val unitPrice: Price?,
)
