/*
 * Wraps one CartMessage as a cart list item and parcels it as a single parcelable, which the
 * creator reads back.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartMessage

data class CartMessageItem(val message: CartMessage) : CartItem() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartMessageItem> = CartMessageItemCreator()
    }

    class CartMessageItemCreator : Parcelable.Creator<CartMessageItem> {
        override fun createFromParcel(parcel: Parcel): CartMessageItem {
            val message = parcel.readParcelable<CartMessage>(CartMessageItem::class.java.classLoader)
            // The property is non-null, so a non-null message is always written; a null here means
            // a malformed parcel, and the !! throws NullPointerException.
            return CartMessageItem(message!!)
        }

        override fun newArray(size: Int): Array<CartMessageItem?> = arrayOfNulls(size)
    }
}
