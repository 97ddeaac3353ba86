/*
 * Wraps an optional Double as an inline value class and parcels it with a presence flag ahead of
 * the number.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmInline

import vallarel.sdk.domain.entities.RootObject

@JvmInline
value class Ratio(val value: Double?) : RootObject {
    override fun describeContents(): Int = 0

    fun hasValue(): Boolean = value != null

    /**
     * Example: Ratio(null) writes just 0; Ratio(1.5) writes 1 then 1.5, and the reader takes the
     * double only after a non-zero flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ratio> = object : Parcelable.Creator<Ratio> {
            override fun newArray(size: Int): Array<Ratio?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): Ratio = Ratio(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }
    }
}
