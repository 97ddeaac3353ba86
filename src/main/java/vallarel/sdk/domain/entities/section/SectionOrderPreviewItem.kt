/*
 * Holds an order preview entry: a route key, background and border colours, a title, optional
 * text, a secondary icon and a list of preview frames. writeToParcel writes these in a fixed
 * order. It puts an int flag before the optional text and an int count before the frames, and
 * createFromParcel reads those markers to know how much to consume. A change to the field order on
 * one side must be mirrored on the other.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.item.OrderPreviewFrame
import vallarel.sdk.router.RouteKey

class SectionOrderPreviewItem(
    override val routeKey: RouteKey,
    val themedBg: ThemedHexColor,
    val themedBorderColor: ThemedHexColor,
    val title: GarneBex,
    val text: GarneBex?,
    val secondaryIcon: ThemedUrlImage,
    val ordersPreviewFrame: List<OrderPreviewFrame>
): ContentSectionItem {
    /**
     * Starts at -1 and is not parcelled, so it resets to -1 after a round trip.
     */
    var position: Long = -1L
        private set

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        themedBg.writeToParcel(out, flags)
        themedBorderColor.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
        // Writes 0 for missing text, or 1 followed by the text, so the reader can tell the two
        // cases apart.
        text.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

        secondaryIcon.writeToParcel(out, flags)
        // The frame count goes first so the reader knows how many frames follow; an empty list
        // writes only a 0.
        val ordersFrameQuantity = ordersPreviewFrame.size
        out.writeInt(ordersFrameQuantity)
        ordersPreviewFrame.forEach {
            it.writeToParcel(out, flags)
        }

    }


    companion object CREATOR : Parcelable.Creator<SectionOrderPreviewItem> {
        override fun createFromParcel(parcel: Parcel): SectionOrderPreviewItem {
            val routeKey = parcel.readParcelable<RouteKey>(SectionOrderPreviewItem::class.java.classLoader)!!
            val themedBg = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val themedBorderColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val title = GarneBex.CREATOR.createFromParcel(parcel)
            // Any nonzero flag counts as present, matching the 1 written for non-null text.
            val text = if (parcel.readInt() == 0) null
            else GarneBex.CREATOR.createFromParcel(parcel)
            val secondaryIcon = ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val ordersFramesSize = parcel.readInt()
            // Sizes the list to the stored count and reads exactly that many frames; for example,
            // a count of 3 gives three OrderPreviewFrame reads and a three-item list.
            val ordersFrames = ArrayList<OrderPreviewFrame>(ordersFramesSize)
            repeat(ordersFramesSize) {
                ordersFrames.add(OrderPreviewFrame.CREATOR.createFromParcel(parcel))
            }

            return SectionOrderPreviewItem(
                routeKey,
                themedBg,
                themedBorderColor,
                title,
                text,
                secondaryIcon,
                ordersFrames
            )
        }

        override fun newArray(size: Int): Array<SectionOrderPreviewItem?> {
            return arrayOfNulls(size)
        }
    }

}
