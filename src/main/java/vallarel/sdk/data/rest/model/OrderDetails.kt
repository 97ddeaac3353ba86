/*
 * Adds a code string, empty by default, to the fields inherited from BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class OrderDetails: BaseObject() {
    @JsonField(name = ["code"])
    var code: String = ""
}
