/*
 * Holds the cart loyalty fields read from JSON and builds the domain CartLoyaltyInfo from them
 * only when the required fields are usable.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
internal class CartLoyaltyInfo : RootObject() {
    @JsonField(name = ["fulfilled"])
    var fulfilled: Boolean? = null

    @JsonField(name = ["progress"])
    var progress: Int? = null

    @JsonField(name = ["indicator_text"])
    var indicatorText: String? = null

    @JsonField(name = ["icon_url"])
    var iconUrl: String? = null

    /**
     * Returns null when progress is missing, indicator_text is null or blank, or UrlImage.fromUrl
     * yields null. A missing fulfilled becomes active = false, so progress 40 with no fulfilled
     * key gives points 40 and an inactive entity.
     */
    fun toEntity(): vallarel.sdk.domain.entities.loyalty.CartLoyaltyInfo? {
        val progress = progress ?: return null
        val indicatorText = indicatorText?.takeIf { it.isNotBlank() } ?: return null
        val iconUrl = UrlImage.fromUrl(iconUrl) ?: return null
        return vallarel.sdk.domain.entities.loyalty.CartLoyaltyInfo(
            points = progress,
            indicatorText = indicatorText,
            icon = iconUrl,
            active = fulfilled ?: false,
        )
    }
}
