/*
 * Base response model that carries a non-null Meta, defaulting to a fresh one, on top of the
 * SKZError fields it inherits.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.SKZError

@JsonObject
open class Response(
        @field:JsonField(name = arrayOf("meta"))
        open var meta: Meta = Meta()) : SKZError() {
    constructor() : this(Meta())
}
