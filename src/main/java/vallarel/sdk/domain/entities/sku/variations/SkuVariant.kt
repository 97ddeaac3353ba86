/*
 * Models selectable SKU variants as a closed set of parcelable kinds that share an id, an optional
 * context, a title and a selection state; image variants add a picture and a price, description
 * variants add a price, and gift cards add nothing more.
 */
package vallarel.sdk.domain.entities.sku.variations

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.sku.variant.VariantSelectionState
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Because the interface is sealed, a when over SkuVariant can cover all three kinds without an
 * else branch.
 */
sealed interface SkuVariant : Parcelable {
    val id: Long
    val skuContext: SkuContext?
    val title: ProgressiveText?
    val state: VariantSelectionState?

    @Parcelize
    data class Image(
        override val id: Long,
        override val skuContext: SkuContext?,
        override val title: ProgressiveText?,
        override val state: VariantSelectionState?,
        val image: UrlImage,
        val price: Price
    ) : SkuVariant

    /**
     * Narrows title to non-null, so description and gift card variants always carry one, unlike
     * image variants.
     */
    @Parcelize
    data class Description(
        override val id: Long,
        override val skuContext: SkuContext?,
        override val title: ProgressiveText,
        override val state: VariantSelectionState?,
        val price: Price
    ) : SkuVariant

    @Parcelize
    data class GiftCard(
        override val id: Long,
        override val skuContext: SkuContext?,
        override val title: ProgressiveText,
        override val state: VariantSelectionState?,
    ) : SkuVariant
}
