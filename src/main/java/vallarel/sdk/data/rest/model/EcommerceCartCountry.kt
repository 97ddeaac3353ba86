/*
 * Models one shipping country from the cart JSON and converts it to the domain
 * SupportedCountryInfo. Every field is a nullable value except zipRequired, which stays false when
 * its key is absent.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.SupportedCountryInfo
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class EcommerceCartCountry : RootObject() {

    @JsonField(name = ["error_message"])
    var errorMessage: String? = null

    @JsonField(name = ["country_code"])
    var countryCode: String? = null

    @JsonField(name = ["country_label"])
    var countryLabel: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["unavailable_warning_message"])
    var unavailableWarningMessage: EcommerceCartCountryUnavailableMessage? = null

    @JsonField(name = ["zip_required"])
    var zipRequired: Boolean = false

    /**
     * Each `?: return null` exits the whole function, so a missing country code, label or image
     * URL yields null rather than a partial object. For example, a country with a code and a label
     * but no image_url returns null.
     */
    fun toSupportedCountryInfo(): SupportedCountryInfo? {
        return SupportedCountryInfo(
            code = countryCode ?: return null,
            label = countryLabel ?: return null,
            image = UrlImage(imageUrl ?: return null),
            isAvailable = zipRequired,
            unavailableMessage = unavailableWarningMessage?.toSupportedCountryUnavailableMessage(),
            displayName = errorMessage.orNullIfBlank()
        )
    }
}
