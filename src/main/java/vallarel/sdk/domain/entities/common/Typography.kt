/*
 * Pairs a FormattingRange with a TypographyToken as one RangeFormatting entry, and can only be
 * built inside its module through the internal constructor. It implements Parcelable, but any
 * attempt to write it to a Parcel or read it back throws NullPointerException.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRangeParceler
import app.domain.util.FormattingRange

class Typography internal constructor(
    override val range: FormattingRange,
    val token: TypographyToken
) : RangeFormatting {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parceling is unsupported and always fails
        FormattingRangeParceler
        throw NullPointerException()
    }

    private class TypographyCreator : Parcelable.Creator<Typography> {
        override fun createFromParcel(parcel: Parcel): Typography {
            // Unparceling is unsupported and always fails
            FormattingRangeParceler
            throw NullPointerException()
        }

        /**
         * Still works, because it only allocates an empty array and never unparcels anything.
         */
        override fun newArray(size: Int): Array<Typography?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Typography> = TypographyCreator()
    }
}
