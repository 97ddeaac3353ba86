package app.domain.util

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Parcels a [FormattingRange] as its two bounds, lower first.
 */
object FormattingRangeParceler : Parceler<FormattingRange> {

    override fun create(parcel: Parcel): FormattingRange = FormattingRange(parcel.readInt(), parcel.readInt())

    override fun FormattingRange.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(lowerBound)
        parcel.writeInt(upperBound)
    }
}
