/*
 * Two size lists, both starting empty, each keyed in JSON by its property name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BrandSizesValues : RootObject(){

    @JsonField
    var cleanValues: List<String?>? = emptyList()

    @JsonField
    var formattedValues: List<String?>? = emptyList()
}
