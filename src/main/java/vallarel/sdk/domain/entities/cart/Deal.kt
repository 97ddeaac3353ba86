/*
 * Defines Deal as a RootObject interface, with Plus as a nested variant holding whether it is
 * applied and its total cost. Plus parcels as a 1/0 int followed by the TotalCost.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

interface Deal: RootObject {

    data class Plus(val isApplied: Boolean, val totalCost: TotalCost) : Deal {

        companion object {
            private val PlusParcelCreator = object : Parcelable.Creator<Plus> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    val applied = readInt() != 0
                    // readParcelable can return null, and the !! below turns a missing total cost
                    // into a NullPointerException.
                    val totalCost = readParcelable<TotalCost>(Plus::class.java.classLoader)
                    Plus(applied, totalCost!!)
                }

                override fun newArray(size: Int): Array<Plus?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Plus> = PlusParcelCreator
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isApplied) 1 else 0)
            dest.writeParcelable(totalCost, flags)
        }
    }
}
