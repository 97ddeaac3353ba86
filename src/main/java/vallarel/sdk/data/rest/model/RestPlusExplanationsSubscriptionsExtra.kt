/*
 * Holds the subscriptions object of the Plus explanations modal; the constructor's subscriptions
 * argument is stored in selections, the property bound to the JSON key selections.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class RestPlusExplanationsSubscriptionsExtra(
    title: RestText? = null,
    subscriptions: List<RestPlusSubscription>? = null,
    terms: RestText? = null,
) {
    @JsonField(name = ["title"])
    var title: RestText? = title

    @JsonField(name = ["selections"])
    var selections: List<RestPlusSubscription>? = subscriptions

    @JsonField(name = ["terms"])
    var terms: RestText? = terms
}
