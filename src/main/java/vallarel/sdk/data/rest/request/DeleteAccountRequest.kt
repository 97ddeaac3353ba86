/*
 * Request body holding the account password to send, empty by default.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class DeleteAccountRequest(
    @JsonField(name = ["password"])
    var password: String = ""
) {


}
