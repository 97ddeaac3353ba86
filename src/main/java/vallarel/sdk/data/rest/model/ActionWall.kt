/*
 * An ActionWall response holds an optional message and action, on top of RootObject's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class ActionWall(
    @JsonField
    var message: String? = null,

    @JsonField
    var action: RestAction? = null
) : RootObject()
