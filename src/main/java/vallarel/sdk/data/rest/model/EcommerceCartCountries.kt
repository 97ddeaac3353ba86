/*
 * Groups a cart's shipping-country data: a list of EcommerceCartCountry entries, a label and a
 * selected country code, all null until their keys are parsed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class EcommerceCartCountries : RootObject() {
    @JsonField(name = ["available_countries"])
    var availableCountries: List<EcommerceCartCountry>? = null

    @JsonField(name = ["label"])
    var label: String? = null

    @JsonField(name = ["selected_country_code"])
    var selectedCountryCode: String? = null
}
