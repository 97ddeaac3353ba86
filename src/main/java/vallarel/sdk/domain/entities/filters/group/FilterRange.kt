/*
 * Describes a numeric range filter: a url, min and max bounds that each pair an optional value
 * with a placeholder, and an optional slider span. The url and both bounds are written inline by
 * their own writeToParcel, so their formats are part of this class's parcel layout.
 */
package vallarel.sdk.domain.entities.filters.group

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Parcel layout is url, min, max, then slider. slider is written as a presence flag followed by
 * its start and end floats when present.
 */
data class FilterRange(
    val url: WebUrl,
    val min: ValueAndPlaceholder,
    val max: ValueAndPlaceholder,
    val slider: ClosedFloatingPointRange<Float>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterRange> = object : Parcelable.Creator<FilterRange> {
            override fun createFromParcel(parcel: Parcel): FilterRange {
                return FilterRange(
                    url = WebUrl.CREATOR.createFromParcel(parcel),
                    min = ValueAndPlaceholder.CREATOR.createFromParcel(parcel),
                    max = ValueAndPlaceholder.CREATOR.createFromParcel(parcel),
                    slider = if (parcel.readInt() != 0) parcel.readFloat()..parcel.readFloat() else null
                )
            }

            override fun newArray(size: Int): Array<FilterRange?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        min.writeToParcel(dest, flags)
        max.writeToParcel(dest, flags)
        if (slider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(slider.start)
            dest.writeFloat(slider.endInclusive)
        }
    }
}
