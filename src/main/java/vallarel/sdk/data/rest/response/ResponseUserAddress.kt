/*
 * Response subtype that adds one optional user address, read and written under the "address" key
 * by its JSON mapper.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserAddress

/** Response holding a user address. */
@JsonObject
class ResponseUserAddress : Response() {
    @JsonField(name = arrayOf("address"))
    var address: UserAddress? = null
}
