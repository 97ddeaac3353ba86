package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the deliveryInfo data of [BuyBox].
 *
 * @property details non-empty list of [DetailBoxItem]
 * @throws IllegalArgumentException if [details] is empty
 */
@Parcelize
data class BuyBoxDeliveryInfo(val details: List<DetailBoxItem>) : Parcelable {
    /**
     * Because this runs on every construction, a null deliveryInfo is the only way to express that
     * there are no details.
     */
    init {
        if (details.isEmpty()) {
            throw IllegalArgumentException("Delivery details list cannot be empty")
        }
    }
}
