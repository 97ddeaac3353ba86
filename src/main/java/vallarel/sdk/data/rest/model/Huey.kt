/*
 * Holds one JSON name string on top of the BaseObject fields, empty by default.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Huey(
    @JsonField(name = ["name"])
    var name: String = ""
) : BaseObject()
