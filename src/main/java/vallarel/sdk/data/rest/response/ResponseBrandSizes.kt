/*
 * Holds the size lists per brand read from brandSizes; it is null when that key is missing or its
 * value is not an array.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SizesPerBrand

/**
 * Response for Brand Sizes.
 */
@JsonObject
class ResponseBrandSizes : Response() {

    @JsonField(name = arrayOf("brandSizes"))
    var brandSizes: ArrayList<SizesPerBrand>? = null
}
