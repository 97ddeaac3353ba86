/*
 * Holds one banner item as received over REST and converts it to a domain PromoBannerItem,
 * requiring non-blank text and treating the icon as optional.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.PromoBannerItem
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestPromoBannerItem(

    @JsonField(name = ["text"]) var text: String? = null,

    @JsonField(name = ["sub_text"]) var subText: String? = null,

    @JsonField(name = ["light_icon_url"]) var lightIconUrl: String? = null,

    @JsonField(name = ["dark_icon_url"]) var darkIconUrl: String? = null

) : RootObject() {

    fun toPromoBannerItem(): PromoBannerItem? {

        // Missing or blank text drops the whole item, and the banner then filters it out.
        val marketingText = text.orNullIfBlank() ?: return null
        val lightUrlImage = UrlImage.factory.create(lightIconUrl)
        // When the dark URL gives no image, the light one is reused. The icon exists only when the
        // light image does, so darkUrlImage is never null inside the let.
        val darkUrlImage = UrlImage.factory.create(darkIconUrl) ?: lightUrlImage
        val themedUrlImage = lightUrlImage?.let {
            ThemedUrlImage(lightUrlImage, darkUrlImage!!)
        }
        // Blank sub text becomes null.
        val marketingSubText = subText.orNullIfBlank()

        return PromoBannerItem(
            text = marketingText,
            subText = marketingSubText,
            icon = themedUrlImage
        )

    }
}
