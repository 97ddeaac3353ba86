/*
 * Singleton action for a cart-button click that parcels as a single marker int and always
 * unparcels to the same object.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable

/**
 * Action for a click on the cart button.
 */
data object CartClickedOnButton : AddToCartAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<CartClickedOnButton> {
        override fun createFromParcel(parcel: Parcel): CartClickedOnButton {
            // The marker is read and discarded so the parcel position stays in step with
            // writeToParcel.
            parcel.readInt()

            return CartClickedOnButton
        }

        override fun newArray(size: Int): Array<CartClickedOnButton?> {
            return arrayOfNulls(size)
        }
    }
}
