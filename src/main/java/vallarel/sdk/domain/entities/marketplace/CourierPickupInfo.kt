/*
 * Holds a courier pickup label and date with a Parcelize-generated parcel form; create returns
 * null only when both values are blank, not when just one is.
 */
package vallarel.sdk.domain.entities.marketplace

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject

@Parcelize
class CourierPickupInfo(
    private val label: String,
    private val date: String
) : RootObject {

    companion object {

        fun create(
            label: String,
            date: String
        ): CourierPickupInfo? =
            if (label.isBlank() && date.isBlank()) null else CourierPickupInfo(label, date)
    }
}
