/*
 * Singleton action for clearing the button; parcelling writes one marker int and reading returns
 * the same object.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable

/**
 * Action that clears the button.
 */
data object ClearedButton : AddToCartAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<ClearedButton> {
        override fun createFromParcel(parcel: Parcel): ClearedButton {
            // Consumes the marker int written by writeToParcel so later reads start at the right
            // position.
            parcel.readInt()

            return ClearedButton
        }

        override fun newArray(size: Int): Array<ClearedButton?> {
            return arrayOfNulls(size)
        }
    }
}
