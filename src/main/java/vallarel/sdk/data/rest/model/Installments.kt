/*
 * Holds an installment amount and count, both zero until set, alongside the fields inherited from
 * RootObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Installments : RootObject() {
    @field:JsonField(name = ["amount"])
    var amount = 0.0

    @field:JsonField(name = ["count"])
    var count = 0
}
