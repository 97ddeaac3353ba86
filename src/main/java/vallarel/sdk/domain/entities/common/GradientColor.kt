/*
 * Pairs a FormattingRange with a GradientColors value as one RangeFormatting entry. It defines no
 * equals or hashCode, so two instances with the same fields compare unequal.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRange

class GradientColor(
    override val range: FormattingRange,
    val gradientColors: GradientColors
) : RangeFormatting, Parcelable {
    override fun describeContents(): Int = 0

    // Always throws.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        null!!
    }

    companion object CREATOR : Parcelable.Creator<GradientColor> {
        override fun newArray(size: Int): Array<GradientColor?> = arrayOfNulls(size)

        // Always throws.
        override fun createFromParcel(parcel: Parcel): GradientColor = null!!
    }
}
