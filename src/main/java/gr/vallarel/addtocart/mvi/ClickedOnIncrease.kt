/*
 * Singleton action for an increase click, written to a parcel as one marker int and always read
 * back as this object.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable

/**
 * Action for a click on the increase button.
 */
data object ClickedOnIncrease : AddToCartAction {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<ClickedOnIncrease> {
        override fun createFromParcel(parcel: Parcel): ClickedOnIncrease {
            parcel.readInt()

            // Returning the object itself keeps the data-object equality and toString the same
            // after unparcelling.
            return ClickedOnIncrease
        }

        override fun newArray(size: Int): Array<ClickedOnIncrease?> {
            return arrayOfNulls(size)
        }
    }
}
