/*
 * Holds a pattern string and its error message, read from the JSON keys "pattern" and
 * "error_message", and inherits RootObject's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestAssortmentValidation
/**
 * Required by LoganSquare
 */
constructor(
    @field:JsonField(name = ["pattern"])
    var pattern: String? = null,

    @field:JsonField(name = ["error_message"])
    var errorMessage: String? = null
) : RootObject()
