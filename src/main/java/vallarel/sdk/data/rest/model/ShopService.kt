/*
 * REST model for a shop service with a description and two icon URLs, plus a conversion to the
 * domain ShopService.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class ShopService(
        @JsonField(name = ["description"])
        var description: String? = null,

        @JsonField(name = ["light_icon_url"])
        var lightIconUrl: String? = null,

        @JsonField(name = ["dark_icon_url"])
        var darkIconUrl: String? = null
) : RootObject() {
    /**
     * Returns null unless both icon URLs are non-null and non-empty. For example, light "a.png"
     * with dark "" gives null. A null description becomes an empty string.
     */
    fun toShopService(): vallarel.sdk.domain.entities.shop.ShopService? {
        if (!lightIconUrl.isNullOrEmpty() && !darkIconUrl.isNullOrEmpty()) {
            return vallarel.sdk.domain.entities.shop.ShopService(
                description ?: "",
                UrlImage(lightIconUrl!!),
                UrlImage(darkIconUrl!!)
            )
        }
        return null;
    }
}
