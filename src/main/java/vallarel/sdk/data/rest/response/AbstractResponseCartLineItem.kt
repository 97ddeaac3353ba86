/*
 * Declares the abstract cart line item response, which keeps its richer meta object in meta2 and
 * exposes it through the inherited meta property.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.MetaCartLineItem

@JsonObject
abstract class AbstractResponseCartLineItem : Response() {

    @JvmField
    @JsonField(name = ["meta"])
    var meta2: MetaCartLineItem? = null

    /**
     * Reads prefer meta2 and fall back to the base value, but writes go only to the base, so after
     * meta = x a non-null meta2 still wins on the next read.
     */
    override var meta: Meta
        get() = meta2 ?: super.meta
        set(value) { super.meta = value }
}
