package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SkuVariation
import java.util.ArrayList

/**
 * Object wrapper for the full variations response
 */
@JsonObject
class ResponseSkuVariations : Response() {

    /**
     * Full variations
     */
    @JsonField(name = ["full_variations"])
    @JvmField
    var fullVariations: ArrayList<SkuVariation>? = null
}
