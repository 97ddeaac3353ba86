/*
 * Singleton action for an add-to-cart button click, parcelled as one marker int and restored as
 * the same object.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable

/**
 * Action for a click on the add-to-cart button.
 */
data object ClickedOnButton : AddToCartAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<ClickedOnButton> {
        override fun createFromParcel(parcel: Parcel): ClickedOnButton {
            parcel.readInt()

            return ClickedOnButton
        }

        override fun newArray(size: Int): Array<ClickedOnButton?> {
            return arrayOfNulls(size)
        }
    }
}
