/*
 * Marks a FormattingRange of text with a ThemedHexColor background, as a RangeFormatting whose
 * constructor is reachable only inside its module.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRange
import app.domain.util.FormattingRangeParceler

class BackgroundColor internal constructor(
    override val range: FormattingRange,
    val color: ThemedHexColor
) : RangeFormatting {
    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    // Writing always ends with a NullPointerException.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val parceler = FormattingRangeParceler
        throw NullPointerException()
    }

    companion object CREATOR : Parcelable.Creator<BackgroundColor> {
        // Reading always ends with a NullPointerException.
        override fun createFromParcel(parcel: Parcel): BackgroundColor {
            val parceler = FormattingRangeParceler
            throw NullPointerException()
        }

        /**
         * Creates an all-null array of the requested size for Parcel's array reading.
         */
        override fun newArray(size: Int): Array<BackgroundColor?> = arrayOfNulls(size)
    }
}
