package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.cart.CartSavedLineItemPreview
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.isValidUrl

/**
 * Rest model representing a saved line item preview entity
 */
@JsonObject
class RestSavedLineItemPreview(

    @JsonField(name = ["sku_id"])
    var skuId: Int? = null,

    @JsonField(name = ["sku_image"])
    var skuImage: String? = null

) : RootObject() {

    /**
     * Converts REST model into [CartSavedLineItemPreview] domain entity
     * @return null if REST model is invalid
     */
    fun toCartPreview(): CartSavedLineItemPreview? {
        // Any missing field or an invalid image URL drops the whole preview instead of building a
        // partial one.
        val skuId = this.skuId ?: return null
        val skuImage = this.skuImage ?: return null
        val image = UrlImage(skuImage).takeIf { skuImage.isValidUrl() } ?: return null
        return CartSavedLineItemPreview(skuId, image)
    }

}
