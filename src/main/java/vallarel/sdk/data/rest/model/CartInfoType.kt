/*
 * Model of three optional cart info strings, all null until set; the class is open and adds these
 * properties to those inherited from BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class CartInfoType : BaseObject() {
    companion object {}

    @JsonField
    var info: String? = null

    @JsonField(name = ["info_tooltip"])
    var infoTooltip: String? = null

    @JsonField(name = ["info_type"])
    var infoType: String? = null
}
