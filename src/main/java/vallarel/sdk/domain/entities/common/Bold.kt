/*
 * Marks a FormattingRange of text as bold, as a RangeFormatting that carries only its range and is
 * built only within its module.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRange
import app.domain.util.FormattingRangeParceler

class Bold internal constructor(override val range: FormattingRange) : RangeFormatting {
    /**
     * Returning 0 declares no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    // Writing always ends with a NullPointerException.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val parceler = FormattingRangeParceler
        throw NullPointerException()
    }

    companion object CREATOR : Parcelable.Creator<Bold> {
        // Reading always ends with a NullPointerException.
        override fun createFromParcel(parcel: Parcel): Bold {
            val parceler = FormattingRangeParceler
            throw NullPointerException()
        }

        /**
         * Every slot starts null until elements are read in.
         */
        override fun newArray(size: Int): Array<Bold?> = arrayOfNulls(size)
    }
}
