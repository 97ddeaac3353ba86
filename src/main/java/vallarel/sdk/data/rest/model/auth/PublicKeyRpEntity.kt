/*
 * Carries an id and a name, both nullable and null by default, for the mapper to fill in.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyRpEntity(
    @field:JsonField(name = ["name"])
    var name: String? = null,
    @field:JsonField(name = ["id"])
    var id: String? = null
)
