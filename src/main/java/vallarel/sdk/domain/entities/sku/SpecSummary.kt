/*
 * Wraps a single summary string as a parcelable data class, so equals, hashCode and copy come from
 * value.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class SpecSummary(val value: String) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecSummary> = SpecSummaryCreator()
    }

    class SpecSummaryCreator : Parcelable.Creator<SpecSummary> {
        /**
         * writeToParcel writes the non-null value property, which this !! relies on.
         */
        override fun createFromParcel(parcel: Parcel) = SpecSummary(parcel.readString()!!)

        override fun newArray(size: Int): Array<SpecSummary?> = arrayOfNulls(size)
    }
}
