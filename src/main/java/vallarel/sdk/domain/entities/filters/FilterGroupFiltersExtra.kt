/*
 * Wraps an optional label and parcels it as a 1/0 presence flag followed by the label when
 * present.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

class FilterGroupFiltersExtra(val label: NonBlankString?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The elvis branch runs only when label is null, since the let block ends with
        // writeToParcel, which returns Unit rather than null.
        label?.let { label ->
            out.writeInt(1)
            label.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterGroupFiltersExtra> = object : Parcelable.Creator<FilterGroupFiltersExtra> {
            override fun createFromParcel(parcel: Parcel): FilterGroupFiltersExtra {
                // A zero flag yields null without reading further.
                val label = if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel) else null
                return FilterGroupFiltersExtra(label)
            }

            override fun newArray(size: Int): Array<FilterGroupFiltersExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
