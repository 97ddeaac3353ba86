package vallarel.sdk.domain.entities.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A place of a shop: its [address] and what it offers there ([types]). */
@Parcelize
data class ShopLocation(
    val types: List<ShopLocationType>,
    val address: ShopAddress,
) : Parcelable {

    enum class ShopLocationType { PICKUP_POINT }
}
