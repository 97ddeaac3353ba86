/*
 * REST model for a group of recommended cart items belonging to one shop, mapped to a domain
 * CartRecommendationGroup.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.ListMapper
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.CartRecommendationGroup

@JsonObject
class RestCartRecommendationGroup {
    @field:JsonField(name = ["skus"])
    var skus: List<RestCartItemRecommendation?>? = null

    @field:JsonField(name = ["shop_id"])
    var shopId: String? = null

    @field:JsonField(name = ["cart_type"])
    var cartType: String? = null

    /**
     * Returns null when shopId is null or blank, when skus is null, or when cartType is null.
     * Otherwise ListMapper.map maps the items with toCartItem.
     */
    internal fun toDomain() =
        shopId
            .orNullIfBlank()
            ?.let { inShopId ->
                skus
                    ?.let { inSkus -> ListMapper.map(inSkus) { it.toCartItem() } }
                    ?.let { skus ->
                        cartType?.let {
                            CartRecommendationGroup(
                                shopId = inShopId,
                                cartType = it,
                                recommendations = skus,
                            )
                        }
                    }
            }

    /**
     * A null item maps to null instead of throwing.
     */
    private fun RestCartItemRecommendation?.toCartItem() =
        this?.toRecommendationItem()
}
