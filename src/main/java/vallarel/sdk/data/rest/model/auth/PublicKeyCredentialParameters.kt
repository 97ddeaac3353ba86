/*
 * Pairs a type string with an integer alg. Both are nullable and null by default.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyCredentialParameters(
    @field:JsonField(name = ["type"])
    var type: String? = null,
    @field:JsonField(name = ["alg"])
    var alg: Int? = null
)
