/*
 * Holds a width and a height in density pixels with value equality, and parcels them as the width
 * followed by the height.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

class IconDimensions(val width: DensityPixel, val height: DensityPixel) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconDimensions) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Combines the two as 31 * width hash + height hash, so swapping width and height usually
     * changes the hash.
     */
    override fun hashCode(): Int {
        var hash = width.hashCode()
        hash = 31 * hash + height.hashCode()

        return hash
    }

    override fun toString(): String = "IconDimensions(width=$width, height=$height)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        width.writeToParcel(dest, flags)
        height.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<IconDimensions> {
        override fun createFromParcel(parcel: Parcel): IconDimensions {
            return IconDimensions(
                width = DensityPixel.create(parcel.readFloat())!!,
                height = DensityPixel.create(parcel.readFloat())!!
            )
        }

        override fun newArray(size: Int): Array<IconDimensions?> = arrayOfNulls(size)
    }
}
