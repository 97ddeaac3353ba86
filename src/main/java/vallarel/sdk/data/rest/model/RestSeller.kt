/*
 * Models a seller for LoganSquare (light and dark icon URLs, text and a suffix), and toSeller maps
 * it to a domain Seller only when the needed parts are present.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank as nullIfBlank
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.Seller

@JsonObject
class RestSeller(

    @field:JsonField(name = ["icon_url"])
    var iconUrl: String? = null,

    @field:JsonField(name = ["icon_url_dark"])
    var iconUrlDark: String? = null,

    @field:JsonField(name = ["text"])
    var text: String? = null,

    @field:JsonField(name = ["suffix"])
    var suffix: RestSuffix? = null
) : RootObject() {

    /**
     * Returns null unless the light icon URL yields a UrlImage, the text is not blank and the
     * suffix converts. The dark icon falls back to the light one when its URL yields nothing, and
     * the return null inside exits toSeller as a whole.
     */
    fun toSeller(): Seller? =
        UrlImage.factory.create(iconUrl)?.let { icon ->
            icon to UrlImage.factory.create(iconUrlDark)
        }?.let { (icon, iconDark) ->
            ThemedUrlImage(icon, iconDark ?: icon)
        }?.let { iconProgressive ->
            text?.nullIfBlank()?.let { Seller(iconProgressive, it, suffix?.toSuffix() ?: return null) }
        }
}
