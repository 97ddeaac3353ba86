/*
 * Describes one credential by type, id and transports. Each is nullable and null by default, so
 * the mapper can fill an empty instance.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyCredentialDescriptor(
    @field:JsonField(name = ["type"])
    var type: String? = null,
    @field:JsonField(name = ["id"])
    var id: String? = null,
    @field:JsonField(name = ["transports"])
    var transports: List<String>? = null
)
