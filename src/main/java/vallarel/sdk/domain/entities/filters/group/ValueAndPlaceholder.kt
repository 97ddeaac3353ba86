/*
 * Pairs an optional float value with a non-blank placeholder and parcels them as a presence flag,
 * then the float only when present, then the placeholder.
 */
package vallarel.sdk.domain.entities.filters.group

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

data class ValueAndPlaceholder(
    val value: Float?,
    val placeHolder: NonBlankString
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueAndPlaceholder> = object : Parcelable.Creator<ValueAndPlaceholder> {
            override fun createFromParcel(parcel: Parcel): ValueAndPlaceholder {
                return ValueAndPlaceholder(
                    value = parcel.readInt().let { valueIsNull -> if (valueIsNull == 0) null else parcel.readFloat() },
                    placeHolder = NonBlankString.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ValueAndPlaceholder?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flag must precede the float so that the reader knows whether to consume one before
     * reading the placeholder.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(value)
        }
        placeHolder.writeToParcel(dest, flags)
    }
}
