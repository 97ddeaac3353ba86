/*
 * Holds the credential-creation options as mutable properties that all have defaults, so the
 * mapper can build an empty instance and fill it in. The defaults are a timeout of 60000,
 * attestation "none" and a single parameter entry of type "public-key".
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyCredentialCreationOptions(
    @field:JsonField(name = ["challenge"])
    var challenge: String? = null,
    @field:JsonField(name = ["rp"])
    var rp: PublicKeyRpEntity? = null,
    @field:JsonField(name = ["user"])
    var user: PublicKeyUserEntity? = null,
    @field:JsonField(name = ["pubKeyCredParams"])
    var pubKeyCredParams: List<PublicKeyCredentialParameters>? = listOf(PublicKeyCredentialParameters("public-key", -7)),
    @field:JsonField(name = ["timeout"])
    var timeout: Long = 60000,
    @field:JsonField(name = ["attestation"])
    var attestation: String = "none"
)
