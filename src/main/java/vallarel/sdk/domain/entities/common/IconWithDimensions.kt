/*
 * Bundles a themed image with its size, a scale mode and an optional frame style, and gives the
 * bundle value equality and a Parcel form. The parcel holds the image, then the dimensions, then
 * the scale mode's name and a 0/1 flag, and the frame style follows only when the flag is 1. The
 * reader takes the fields back in that same order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ImageScaleMode

class IconWithDimensions(
    val themedUrlImage: ThemedUrlImage,
    val iconDimensions: IconDimensions,
    val iconContentScale: ImageScaleMode,
    val frameStyle: FrameStyle?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconWithDimensions) return false

        if (themedUrlImage != other.themedUrlImage) return false
        if (iconDimensions != other.iconDimensions) return false
        if (iconContentScale != other.iconContentScale) return false
        if (frameStyle != other.frameStyle) return false

        return true
    }

    /**
     * Each field folds in as hash * 31 + next, with a null frame style counting as 0, so the hash
     * covers the same four fields that equals compares.
     */
    override fun hashCode(): Int {
        var hash = themedUrlImage.hashCode()
        hash = hash * 31 + iconDimensions.hashCode()
        hash = hash * 31 + iconContentScale.hashCode()
        hash = hash * 31 + (frameStyle?.hashCode() ?: 0)

        return hash
    }

    override fun toString(): String = "IconWithDimensions(" +
        "themedUrlImage=$themedUrlImage, " +
        "iconDimensions=$iconDimensions, " +
        "iconContentScale=$iconContentScale, " +
        "frameStyle=$frameStyle" +
        ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        themedUrlImage.writeToParcel(dest, flags)
        iconDimensions.writeToParcel(dest, flags)
        // The scale mode travels as its enum name, so renaming an ImageScaleMode constant breaks
        // reading parcels written before the rename, because valueOf throws
        // IllegalArgumentException on an unknown name.
        dest.writeString(iconContentScale.name)
        if (frameStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            frameStyle.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<IconWithDimensions> {
        override fun createFromParcel(parcel: Parcel): IconWithDimensions {
            return IconWithDimensions(
                themedUrlImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                iconDimensions = IconDimensions.CREATOR.createFromParcel(parcel),
                iconContentScale = ImageScaleMode.valueOf(parcel.readString()!!),
                frameStyle = if (parcel.readInt() == 0) null else FrameStyle.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IconWithDimensions?> = arrayOfNulls(size)
    }
}
