/*
 * Singleton action for a decrease click; it parcels as one marker int and reading it back yields
 * this same object.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable

/**
 * Action for a click on the decrease button.
 */
data object ClickedOnDecrease : AddToCartAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<ClickedOnDecrease> {
        override fun createFromParcel(parcel: Parcel): ClickedOnDecrease {
            // Skipping this read would leave the marker in the parcel and shift any values read
            // after it.
            parcel.readInt()

            return ClickedOnDecrease
        }

        override fun newArray(size: Int): Array<ClickedOnDecrease?> {
            return arrayOfNulls(size)
        }
    }
}
