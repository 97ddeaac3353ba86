/*
 * Holds a list of ProgressiveText values as a unit display entry and parcels it as a count
 * followed by each element. The Parcel constructor reads the count first and then exactly that
 * many elements, so both sides must stay in step.
 */
package gr.vallarel.ui.common.sizes.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText

data class UnitProgressiveTitles(
    val values: List<ProgressiveText>
): UnitDisplayItem() {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            ArrayList<ProgressiveText>(count).apply {
                for (i in 0 until count) {
                    // Each element is read with this class's class loader, and the !! throws if a
                    // null element is read.
                    add(parcel.readParcelable<ProgressiveText>(UnitProgressiveTitles::class.java.classLoader)!!)
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeInt(values.size)
            values.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UnitProgressiveTitles> {

        override fun createFromParcel(parcel: Parcel): UnitProgressiveTitles {
            return UnitProgressiveTitles(parcel)
        }

        override fun newArray(size: Int): Array<UnitProgressiveTitles?> {
            return arrayOfNulls(size)
        }
    }
}
