/*
 * Carries a bargain offer as received over REST and converts it to a domain BargainInfo. The
 * conversion returns null when the item id, the title or either offer bound is absent; the
 * description is optional and is passed on as orNullIfBlank returns it.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.bargain.BargainInfo
import app.domain.util.orNullIfBlank

@JsonObject
class RestBargainInfo(
        @JsonField(name = ["item_id"])
        var itemId: String? = null,
        @JsonField
        var title: String? = null,
        @JsonField
        var description: String? = null,
        @JsonField(name = ["min_offer"])
        var minOffer: Float? = null,
        @JsonField(name = ["max_offer"])
        var maxOffer: Float? = null
) : RootObject() {
    fun toBargainInfo(): BargainInfo? {
        val itemId = itemId.orNullIfBlank() ?: return null
        val title = title.orNullIfBlank() ?: return null
        // No check relates the two bounds, so any pair of numbers is passed on, including a
        // minimum above the maximum.
        val minOffer = minOffer ?: return null
        val maxOffer = maxOffer ?: return null
        val description = description.orNullIfBlank()
        return BargainInfo(
                itemId,
                title,
                description,
                minOffer,
                maxOffer
        )
    }
}
