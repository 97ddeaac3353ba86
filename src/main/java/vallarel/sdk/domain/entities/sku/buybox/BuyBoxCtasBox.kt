package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBexButton

/**
 * Represents the collection of the [GarneBexButton]s of [BuyBox].
 *
 * @property ctas non-empty list of [GarneBexButton]
 * @property subText optional [ProgressiveText]
 * @throws IllegalArgumentException if [ctas] is empty
 */
@Parcelize
data class BuyBoxCtasBox(val ctas: List<GarneBexButton>, val subText: ProgressiveText?) : Parcelable {
    /**
     * This check runs on every construction, including when the object is restored from a parcel.
     */
    init {
        if (ctas.isEmpty()) {
            throw IllegalArgumentException("CTAs list cannot be empty")
        }
    }
}
