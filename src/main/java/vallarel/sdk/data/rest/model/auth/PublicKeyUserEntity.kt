/*
 * Holds a user's name, id and displayName as nullable strings; all default to null, so the JSON
 * mapper can create an empty instance.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PublicKeyUserEntity constructor(
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["id"]) var id: String? = null,
    @JsonField(name = ["displayName"]) var displayName: String? = null
)
