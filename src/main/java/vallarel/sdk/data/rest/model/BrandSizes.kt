/*
 * Men's and women's size lists. Both start as empty BrandSizesValues instances, and each is keyed
 * in JSON by its property name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BrandSizes : RootObject(){

    @JsonField
    var male: BrandSizesValues? = BrandSizesValues()

    @JsonField
    var female: BrandSizesValues? = BrandSizesValues()
}
