/*
 * Models search attributes (term, placeholder and a map of string values that may be null) for
 * LoganSquare, and extends RootObject so other fields go to the parent mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestSearchAttributes(

    @field:JsonField(name = ["term"])
    var term: String? = null,

    @field:JsonField(name = ["placeholder"])
    var placeholder: String? = null,

    @field:JsonField(name = ["context"])
    var context: Map<String, String?>? = null
) : RootObject()
