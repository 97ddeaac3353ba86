package vallarel.sdk.domain.entities.shop

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A shop's logo: its image ([ImageLogo]) or, without one, its name ([NameLogo]).
 */
abstract class ShopLogo : RootObject {

    override fun describeContents(): Int = 0

    companion object {
        /** The image when the shop has a logo with a non-blank url, else the shop's name. */
        fun from(imageUrl: String?, name: String, hasLogo: Boolean): ShopLogo =
            if (hasLogo && !imageUrl.isNullOrBlank()) ImageLogo(UrlImage(imageUrl)) else NameLogo(name)
    }
}
