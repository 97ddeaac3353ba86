package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A [RootObject] representing an item of an order as part of the [OrderPreviewStrip].
 *
 * @property image the image of the current Order item
 * @property borderColor the color of this current Order item frame
 * @property backgroundColor the background color of this current Order item frame
 * @property counter the contents of this item as frame and counter
 */
class OrderPreviewFrame(
    val image: UrlImage,
    themedBorderColor: ThemedHexColor,
    val backgroundColor: ThemedHexColor,
    val counter: OpaqueFrameWithCounter?,
) : RootObject {
    /**
     * The constructor parameter is exposed under the name borderColor.
     */
    val borderColor = themedBorderColor

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPreviewFrame> =
            object : Parcelable.Creator<OrderPreviewFrame> {
                override fun createFromParcel(parcel: Parcel): OrderPreviewFrame {
                    // The order is image, border, background, then a flag (0 = null) and the
                    // optional counter, which matches writeToParcel.
                    return OrderPreviewFrame(
                        image = UrlImage.CREATOR.createFromParcel(parcel),
                        themedBorderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                        backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                        counter = if (parcel.readInt() == 0) null else OpaqueFrameWithCounter.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<OrderPreviewFrame?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        image.writeToParcel(out, flags)
        borderColor.writeToParcel(out, flags)
        backgroundColor.writeToParcel(out, flags)
        if (counter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            counter.writeToParcel(out, flags)
        }
    }
}
