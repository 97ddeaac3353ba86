/*
 * Holds one shop's recommended cart items and flattens them into a Parcel as the shop id, the cart
 * type string, then an item count followed by each item. CREATOR reads them back in that same
 * order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

data class CartRecommendationGroup(
    val shopId: NonBlankString,
    val cartType: String,
    val recommendations: List<CartRecommendationItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shopId.writeToParcel(parcel, flags)
        parcel.writeString(cartType)
        // The count goes before the items because they are written back to back with no marker
        // between them. The repeat loop in createFromParcel relies on it to know how many to read.
        parcel.writeInt(recommendations.size)
        recommendations.forEach { recommendation -> recommendation.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartRecommendationGroup> {
        override fun createFromParcel(parcel: Parcel): CartRecommendationGroup {
            return CartRecommendationGroup(
                shopId = NonBlankString.CREATOR.createFromParcel(parcel),
                cartType = parcel.readString()!!,
                recommendations = mutableListOf<CartRecommendationItem>().apply {
                    repeat(parcel.readInt()) {
                        add(CartRecommendationItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CartRecommendationGroup?> {
            return arrayOfNulls(size)
        }
    }
}
