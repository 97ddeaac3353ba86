/*
 * Response payload carrying checkout data under the JSON key "data", alongside the fields
 * inherited from Response.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestCheckoutData

@JsonObject
class ResponseCheckoutItem : Response() {

    @JsonField(name = arrayOf("data"))
    var data: RestCheckoutData? = null

}
