package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Category
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.sections.RestContentSection
import java.util.ArrayList

/**
 * The response object for the skus request
 */
@JsonObject
class ResponseSkus : Response() {

    /**
     * The list of categories for the request
     */
    @JsonField(name = ["categories"])
    @JvmField
    var categories: ArrayList<Category>? = null

    /**
     * The thumbnail variations part of the response
     */
    @JsonField(name = ["thumbnail_variations"])
    @JvmField
    var thumbnailVariations: ArrayList<Sku>? = null

    /**
     * The list part of the response of the skus endpoint
     */
    @JsonField(name = ["skus"])
    @JvmField
    var skus: ArrayList<Sku>? = null

    /**
     * The content sections of the response
     */
    @JsonField(name = ["sections"])
    @JvmField
    var sections: ArrayList<RestContentSection>? = null

}
