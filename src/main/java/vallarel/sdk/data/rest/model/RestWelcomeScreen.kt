/*
 * Holds the welcome-screen payload as parsed from JSON, with every property nullable, and converts
 * it into the domain WelcomeScreen. The conversion succeeds only under four conditions. The header
 * and the footer each need a light and a dark URL that UrlImage.fromUrl accepts. The title and the
 * submit button title must survive Strings.trimToNull, and the shipping location must convert as
 * well.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.welcome.WelcomeScreen
import text.Strings

@JsonObject
internal class RestWelcomeScreen(
    @field:JsonField(name = ["header_image_url"])
    var headerImageUrl: String? = null,

    @field:JsonField(name = ["header_image_url_dark"])
    var headerImageUrlDark: String? = null,

    @field:JsonField(name = ["pills"])
    var pills: List<String>? = null,

    @field:JsonField(name = ["title"])
    var title: String? = null,

    @field:JsonField(name = ["submit_button_title"])
    var submitButtonTitle: String? = null,

    @field:JsonField(name = ["footer_image_url"])
    var footerImageUrl: String? = null,

    @field:JsonField(name = ["footer_image_url_dark"])
    var footerImageUrlDark: String? = null,

    @field:JsonField(name = ["shipping_location"])
    var shippingLocation: RestWelcomeScreenOption? = null,
) : RootObject() {

    /** Returns null when any required image, text or the shipping location is missing or blank. */
    internal fun toWelcomeScreen(): WelcomeScreen? {
        // The header is checked first. The first null among the checks returns at once, so the
        // fields after it are never examined.
        val headerImage = ThemedUrlImage(
            UrlImage.fromUrl(headerImageUrl) ?: return null,
            UrlImage.fromUrl(headerImageUrlDark) ?: return null,
        )

        val footerImage = ThemedUrlImage(
            UrlImage.fromUrl(footerImageUrl) ?: return null,
            UrlImage.fromUrl(footerImageUrlDark) ?: return null,
        )

        // pills is the only field whose absence does not make the result null.
        return WelcomeScreen(
            headerImage = headerImage,
            footerImage = footerImage,
            pills = pills?.mapNotNull {
                // Each pill goes through Strings.trimToNull and then NonBlankString.of. Entries
                // that trimToNull turns into null are dropped, and a missing list becomes an empty
                // one instead of failing the conversion.
                Strings
                    .trimToNull(it)
                    ?.let(NonBlankString::of)
            } ?: emptyList(),
            title = Strings.trimToNull(title) ?: return null,
            submitButtonTitle = Strings
                .trimToNull(submitButtonTitle) ?: return null,
            shippingLocation = shippingLocation
                ?.toWelcomeScreenOption()
                ?: return null,
        )
    }
}
