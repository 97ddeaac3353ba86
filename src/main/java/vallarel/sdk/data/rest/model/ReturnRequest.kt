/*
 * Holds a return request for JSON binding. Every property is non-null, with a false, empty-string
 * or empty-list default, so a key missing from the input leaves that default in place.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.BaseObject

@JsonObject
class ReturnRequest : BaseObject() {
    @JsonField
    var cancellable: Boolean = false

    @JsonField(name = ["order_code"])
    var orderCode: String = ""

    @JsonField(name = ["submitted_at"])
    var submittedAt: String = ""

    @JsonField(name = ["line_item_groups"])
    var lineItemGroups: List<LineItemGroup> = emptyList()

    @JsonField(name = ["return_policy_url"])
    var returnPolicyUrl: String = ""

    @JsonField(name = ["return_policy_label"])
    var returnPolicyLabel: String = ""
}
