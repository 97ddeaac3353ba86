/*
 * Holds the countries list, which is null when the key is missing or not an array; @JvmField makes
 * it a plain public field.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.BlpCountry

/**
 * Response for the AvailableCountries.
 */
@JsonObject
class ResponseBlpAvailableCountries : Response() {

    @JvmField
    @JsonField(name = arrayOf("countries"))
    var countries: ArrayList<BlpCountry>? = null
}
