/*
 * Holder for three optional fields of a groceries category item: name, image and action. image
 * uses the RestIcon type that RestFilterPill also uses for its icon.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon

@JsonObject
class RestGroceriesCategoryItem {

    @JsonField(name = ["name"])
    var name: String? = null

    @JsonField(name = ["image"])
    var image: RestIcon? = null

    @JsonField(name = ["action"])
    var action: RestAction? = null
}
