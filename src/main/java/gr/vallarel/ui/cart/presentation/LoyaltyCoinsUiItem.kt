/*
 * Holds the title, image and optional action of a loyalty coins row shown among order details. Its
 * clickable flag defaults to whether an action exists. It round-trips through a Parcel in the
 * order title, image, action, flag.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class LoyaltyCoinsUiItem(
    val title: String,
    val image: String,
    val action: Action?,
    // By default clickable only when there is an action to run
    val isClickable: Boolean = action != null
) : UiOrderDetail {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(image)
        dest.writeParcelable(action, flags)
        dest.writeInt(if (isClickable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCoinsUiItem> = LoyaltyCoinsUiItemCreator()
    }

    class LoyaltyCoinsUiItemCreator : Parcelable.Creator<LoyaltyCoinsUiItem> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCoinsUiItem {
            val title = parcel.readString()
            val image = parcel.readString()
            val action = parcel.readParcelable<Action>(LoyaltyCoinsUiItem::class.java.classLoader)
            val isClickable = parcel.readInt() != 0
            // isClickable is restored as written, not recomputed from action, so an item built
            // with an explicit flag keeps that flag after a round trip.
            return LoyaltyCoinsUiItem(title!!, image!!, action, isClickable)
        }

        override fun newArray(size: Int): Array<LoyaltyCoinsUiItem?> = arrayOfNulls(size)
    }
}
