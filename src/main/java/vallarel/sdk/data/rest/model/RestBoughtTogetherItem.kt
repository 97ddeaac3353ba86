/*
 * Holds the attributes and action of one bought-together item read from JSON, on top of what
 * RootObject carries. Both stay null when absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestBoughtTogetherItem(
    @JsonField(name = ["attributes"]) var attributes: RestBoughtTogetherAttributes? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null
) : RootObject()
