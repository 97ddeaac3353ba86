package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.MetaCartLineItem

/**
 * Subclasses get the "meta" field as a cart line item meta, in meta2.
 */
@JsonObject
abstract class AbstractResponseCartLineItem : Response() {

    @JvmField
    @JsonField(name = ["meta"])
    var meta2: MetaCartLineItem? = null
}
