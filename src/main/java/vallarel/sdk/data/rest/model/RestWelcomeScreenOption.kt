/*
 * Holds one shipping-location option as parsed from JSON and maps it to the domain
 * WelcomeScreenOption. All four properties default to null, so the JSON mapper can build an empty
 * instance and fill it field by field. The conversion keeps the values only when UrlImage.fromUrl
 * accepts the image URL and Strings.trimToNull gives a value for each text. The JSON key
 * selected_country becomes selectedCountryName.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.welcome.WelcomeScreenOption
import text.Strings

@JsonObject
class RestWelcomeScreenOption(
    @field:JsonField(name = ["title"])
    var title: String? = null,

    @field:JsonField(name = ["selected_country_image_url"])
    var selectedCountryImageUrl: String? = null,

    @field:JsonField(name = ["selected_country_code"])
    var selectedCountryCode: String? = null,

    @field:JsonField(name = ["selected_country"])
    var selectedCountry: String? = null,
) : RootObject() {

    /** Returns null when the image or any of the texts is missing or blank. */
    internal fun toWelcomeScreenOption(): WelcomeScreenOption? =
        WelcomeScreenOption(
            selectedCountryImage = UrlImage
                .fromUrl(selectedCountryImageUrl) ?: return null,
            title = Strings.trimToNull(title) ?: return null,
            selectedCountryName = Strings
                .trimToNull(selectedCountry) ?: return null,
            selectedCountryCode = Strings
                .trimToNull(selectedCountryCode) ?: return null,
        )
}
