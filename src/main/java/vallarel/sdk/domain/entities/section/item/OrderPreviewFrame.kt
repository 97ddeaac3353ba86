/*
 * Wraps an image with border and background colours and an optional opaque overlay that carries a
 * remaining-items counter. Unlike its neighbours it has a public constructor, so callers build it
 * directly. Equality, hashing and parcelling all cover the same four fields.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * An image frame with an optional opaque overlay.
 *
 * @property image The image to display in the frame
 * @property themedBorderColor The color of the frame border
 * @property backgroundColor The color of the frame background
 * @property opaqueFrame An optional opaque frame with a counter of the remaining items
 */
public class OrderPreviewFrame(
    public val image: UrlImage,
    public val themedBorderColor: ThemedHexColor,
    public val backgroundColor: ThemedHexColor,
    public val opaqueFrame: OpaqueFrameWithCounter?,
) : RootObject {
    /**
     * Compares the overlay with its own value-based equals, so two frames holding distinct but
     * equal-valued overlays match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPreviewFrame) return false
        if (image != other.image) return false
        if (themedBorderColor != other.themedBorderColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (opaqueFrame != other.opaqueFrame) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + themedBorderColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (opaqueFrame?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        image.writeToParcel(dest, flags)
        themedBorderColor.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        // The overlay is the only nullable field, so only it gets a 0/1 flag before its data. It
        // is written last to match the read order.
        opaqueFrame.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<OrderPreviewFrame> {
        /**
         * Reads the three required fields straight through, then the flag. Any value other than 0
         * means an OpaqueFrameWithCounter follows, and its own creator reads it.
         */
        override fun createFromParcel(parcel: Parcel): OrderPreviewFrame =
            OrderPreviewFrame(
                image = UrlImage.CREATOR.createFromParcel(parcel),
                themedBorderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                opaqueFrame =
                    when (parcel.readInt()) {
                        0 -> null
                        else -> OpaqueFrameWithCounter.createFromParcel(parcel)
                    },
            )

        override fun newArray(size: Int): Array<OrderPreviewFrame?> = arrayOfNulls(size)
    }
}
