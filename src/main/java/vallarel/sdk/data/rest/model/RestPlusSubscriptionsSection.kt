/*
 * Holds the section as parsed from JSON and converts it to the domain PlusSubscriptionsSection,
 * which needs at least one usable selection and a decline option.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.PlusSubscriptionsSection
import vallarel.sdk.domain.entities.common.GarneBex

@JsonObject
class RestPlusSubscriptionsSection(
    @JsonField(name = ["title"])
    var title: RestText? = null,
    @JsonField(name = ["selections"])
    var subscriptions: List<RestPlusSubscription?>? = null,
    @JsonField(name = ["clear"])
    var declineAllSubscriptions: RestDeclineAllPlusSubscriptions? = null,
    @JsonField(name = ["terms"])
    var terms: RestText? = null
) {

    fun toDomain(): PlusSubscriptionsSection? = subscriptions
        ?.mapNotNull { it?.toDomain() }
        ?.takeIf { it.isNotEmpty() }
        ?.let { domainSelections ->
            declineAllSubscriptions?.toDeclineAllPlusSubscriptions()
                ?.let {
                    // Title and terms stay optional: a RestText whose domain form is not
                    // GarneBex becomes null instead of failing the whole section.
                    PlusSubscriptionsSection(
                        selections = domainSelections,
                        decline = it,
                        title = title?.toDomain() as? GarneBex,
                        terms = terms?.toDomain() as? GarneBex
                    )
                }
        }
}
