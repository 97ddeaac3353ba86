package vallarel.sdk.domain.entities.location

/**
 * What the address picker assigns: the shipping region, the delivery location, or both, as the
 * server's address picker lists them in its `assigns`.
 */
sealed class AddressPickerMode {
    object Region : AddressPickerMode()
    object Location : AddressPickerMode()
    object Both : AddressPickerMode()

    companion object {
        fun fromAssigns(assigns: List<String>): AddressPickerMode {
            val region = "region" in assigns
            val location = "location" in assigns
            return when {
                region && location -> Both
                region -> Region
                else -> Location
            }
        }
    }
}
