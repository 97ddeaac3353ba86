package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * SkuBundleAddToCartRequest
 *
 * @property skus - a list containing SkuBundleItemAddToCart objects
 *
 */
@JsonObject
class SkuBundleAddToCartRequest(
        @JsonField(name = arrayOf("skus")) var skus: List<SkuBundleItemAddToCart> = emptyList()
)
