/*
 * Carries a saved-items count together with a list of preview entries, and parcels both. count is
 * stored apart from previews.size, so the two can differ, for example a count of 7 with three
 * previews.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class CartSavedItemsInfo(
    val count: Int,
    val previews: List<CartSavedLineItemPreview>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // The list length is written ahead of the previews so that the repeat loop in
        // createFromParcel reads exactly that many entries.
        parcel.writeInt(previews.size)
        previews.forEach { preview ->
            preview.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartSavedItemsInfo> {
        override fun createFromParcel(parcel: Parcel): CartSavedItemsInfo {
            return CartSavedItemsInfo(
                count = parcel.readInt(),
                previews = mutableListOf<CartSavedLineItemPreview>().apply {
                    repeat(parcel.readInt()) {
                        add(
                            CartSavedLineItemPreview.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CartSavedItemsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
