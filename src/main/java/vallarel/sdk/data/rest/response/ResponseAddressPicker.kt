/*
 * Address picker response whose five nullable fields are all constructor parameters with null
 * defaults, so the mapper can build it with no arguments and fill the fields one by one.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.EcommerceCartCountries
import vallarel.sdk.data.rest.model.RestAddressPickerCtaTexts
import vallarel.sdk.data.rest.model.RestLocationInfo

@JsonObject
class ResponseAddressPicker(@field:JsonField(name = arrayOf("title"))
                            var title: String? = null,
                            @field:JsonField(name = arrayOf("shipping_countries"))
                            var shippingCountries: EcommerceCartCountries? = null,
                            @field:JsonField(name = arrayOf("location_info"))
                            var locationInfo: RestLocationInfo? = null,
                            @field:JsonField(name = arrayOf("assigns"))
                            var assigns: MutableList<String>? = null,
                            @field:JsonField(name = arrayOf("cta_text_states"))
                            var ctaTextStates: RestAddressPickerCtaTexts? = null) : Response()
