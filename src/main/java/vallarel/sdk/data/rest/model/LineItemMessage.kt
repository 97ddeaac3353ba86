/*
 * Holds a line item's message; every parameter defaults to null, so the mapper can build it with
 * LineItemMessage().
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class LineItemMessage(
    @JsonField(name = ["url"])
    var url: String? = null,
    @JsonField(name = ["text"])
    var text: String? = null,
    @JsonField(name = ["tooltip"])
    var tooltip: String? = null
) : BaseObject()
