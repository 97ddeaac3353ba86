/*
 * Holds the name of a suggestion's origin, read from the JSON key n.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestSuggestionOrigin(

    @JsonField(name = ["n"])
    var name: String = ""

) : BaseObject()
