/*
 * Holds one additional cart service as LoganSquare reads it and maps it to the domain
 * AdditionalService. It rejects the service when the id, title or price is missing, and treats
 * links and the info block as optional.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.AdditionalService
import vallarel.sdk.domain.entities.section.Price
import app.domain.util.isNonBlank as isNotNullOrBlank

@JsonObject
class RestAdditionalService : BaseObject() {

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["price"])
    var price: Double? = null

    @JsonField(name = ["formatted_price"])
    var formattedPrice: String? = null

    @JsonField(name = ["is_selected"])
    var isSelected: Boolean = false

    @JsonField(name = ["comments"])
    var comments: String? = null

    @JsonField
    var links: List<RestServicesConsentLink>? = null

    @JsonField(name = ["additional_service_info"])
    var additionalServiceInfo: RestAdditionalServiceInfo? = null

    fun toAdditionalService(): AdditionalService? {
        // -1 marks a missing id
        val objectId = objectId.takeIf { it != -1L } ?: return null
        // A null title, or one that isNotNullOrBlank rejects, drops the whole service.
        val title = title?.takeIf { it.isNotNullOrBlank() } ?: return null
        return AdditionalService(
            baseObjectId = objectId,
            name = title,
            price = Price.factory.createPrice(
                value = price,
                formattedValue = formattedPrice?.orNullIfBlank(),
            ) ?: return null,
            comments = comments,
            links = links?.mapNotNull { restServicesConsentLink ->
                restServicesConsentLink.toServicesConsentLink()
            } ?: emptyList(),
            additionalServiceInfo = additionalServiceInfo?.toAdditionalServiceInfo(),
            isSelected = isSelected,
        )
    }

}
