/*
 * Holds one bought-together cart parameter parsed from JSON and maps it to the domain
 * BoughtTogetherCartParams via toEntity. The id sits in a private field that the JSON mapper fills
 * through setObjectId and reads back through getObjectId.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.BoughtTogetherCartParams

@JsonObject
class RestBoughtTogetherCartParam(
        @JsonField(name = ["id"]) private var cartParamId: Long = -1,
        @JsonField(name = ["product_id"]) var productId: Long? = null,
        @JsonField(name = ["source"]) var source: String = ""
) : BaseObject() {
    override fun setObjectId(objectId: Long) {
        cartParamId = objectId
    }

    fun getObjectId() = cartParamId

    fun toEntity() = BoughtTogetherCartParams(
            getObjectId(),
            productId,
            source
    )
}
