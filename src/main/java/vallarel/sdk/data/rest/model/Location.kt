package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.LatitudeLongitude
import vallarel.sdk.domain.entities.map.CountryCode
import vallarel.sdk.domain.entities.map.Location.AddressType
import vallarel.sdk.domain.entities.map.Location as DomainLocation

@JsonObject
class Location(@JsonField(name = ["address_id"]) var addressId: Long? = null,
               @JsonField(name = ["label"]) var label: String? = null,
               @JsonField(name = ["lat"]) var lat: Double? = null,
               @JsonField(name = ["lng"]) var lng: Double? = null,
               @JsonField(name = ["zip"]) var zip: String? = null,
               @JsonField(name = ["type"]) var type: String? = null,
               @JsonField(name = ["country_code"]) var countryCode: String? = null) {

    /**
     * Example: addressId=null, label=null, lat=1.5, lng=null, type="address" gives id -1, label
     * "", no coordinates and USER_ADDRESS.
     */
    fun toDomainLocation(): DomainLocation {
        val addressId = this.addressId ?: -1L
        val label = this.label ?: ""
        // Coordinates are built only when both lat and lng are present; a value given alone is
        // dropped.
        val coordinates = if (lat != null && lng != null) {
            LatitudeLongitude(lat!!, lng!!)
        } else null
        // Any type string other than the three listed, including null, falls back to
        // QUICK_ADDRESS.
        val type = when (this.type) {
            "international" -> AddressType.INTERNATIONAL
            "default" -> AddressType.DEFAULT
            "address" -> AddressType.USER_ADDRESS
            else -> AddressType.QUICK_ADDRESS
        }
        // A missing country code is passed to CountryCode as an empty string rather than as null.
        val countryCode = CountryCode(this.countryCode ?: "")
        val zipCode = zip ?: ""
        return DomainLocation(addressId,
                label,
                coordinates,
                type,
                countryCode,
                zipCode
        )
    }

    /**
     * Two locations are equal only when all seven properties match, with two nulls counting as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location) return false
        if (addressId != other.addressId) return false
        if (label != other.label) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        if (zip != other.zip) return false
        if (type != other.type) return false
        if (countryCode != other.countryCode) return false
        return true
    }

    /**
     * Combines the fields in the same order as equals, multiplying by 31 at each step. A null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = (addressId?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Location(addressId=$addressId, label=$label, lat=$lat, lng=$lng, zip=$zip, type=$type, countryCode=$countryCode)"
    }

    companion object

}
