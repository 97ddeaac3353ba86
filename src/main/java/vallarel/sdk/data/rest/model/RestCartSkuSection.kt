/*
 * Holds one cart section of skus as sent by the REST API and maps it to the domain CartSkuSection.
 * The JSON mapper fills the nullable properties. toCartSkuSection keeps the section only when it
 * has a title and at least one sku that converts.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.CartSkuSection

@JsonObject
class RestCartSkuSection(
    @JsonField(name = ["title"])
    internal var title: String? = null,

    @JsonField(name = ["from"])
    internal var from: String? = null,

    @JsonField(name = ["list"])
    internal var skus: List<Sku?>? = null,

    @JsonField(name = ["campaign_tracking"])
    internal var campaignTracking: RestCampaignTracking? = null,

    @JsonField(name = ["advertising_badge"])
    internal var advertisingBadge: RestBadge? = null
) : RootObject() {
    internal fun toCartSkuSection(): CartSkuSection? {
        // When orNullIfBlank yields null the whole section is dropped; otherwise its value becomes
        // the domain title.
        val actualTitle = title.orNullIfBlank() ?: return null

        val domainSkus = skus?.mapNotNull { it?.toDomainSku() }?.takeIf { it.isNotEmpty() } ?: return null
        return CartSkuSection(
            title = actualTitle.value,
            skus = domainSkus,
            tracking = campaignTracking?.toCampaignTracking(),
            badge = advertisingBadge?.toThemedBadge(),
        )
    }
}
