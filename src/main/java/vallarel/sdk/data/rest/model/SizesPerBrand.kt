package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The sizes of a brand.
 */
@JsonObject
class SizesPerBrand : RootObject() {

    /**
     * The sizes of the brand.
     */
    @JsonField var values: BrandSizes = BrandSizes()

    /**
     * The label of the brand.
     */
    @JsonField var label: String = ""
}
