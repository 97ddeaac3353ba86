/*
 * Holds request options. challenge, rpId, the allowed credential descriptors and userVerification
 * default to null, while timeout defaults to 60000 and cannot be null.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyCredentialRequestOptions(
    @field:JsonField(name = ["challenge"])
    var challenge: String? = null,
    @field:JsonField(name = ["rpId"])
    var rpId: String? = null,
    @field:JsonField(name = ["allowCredentials"])
    var allowCredentials: List<PublicKeyCredentialDescriptor>? = null,
    @field:JsonField(name = ["userVerification"])
    var userVerification: String? = null,
    @field:JsonField(name = ["timeout"])
    var timeout: Long = 60000
) {
    private companion object
}
