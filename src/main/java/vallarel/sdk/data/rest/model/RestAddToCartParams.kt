/*
 * Holds the skus list of an add-to-cart request for LoganSquare and converts it to the domain
 * AddToCartParams.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.AddToCartParams

@JsonObject
class RestAddToCartParams(
    @JsonField(name = ["skus"])
    var skus: List<RestBoughtTogetherCartParam>? = null
) : RootObject() {

    fun toAddToCartParams(): AddToCartParams {
        // skus must be set, because a null list throws through the !! operator.
        return AddToCartParams(
            skus!!.map { restBoughtTogetherCartParam ->
                restBoughtTogetherCartParam.toEntity()
            }
        )
    }

}
