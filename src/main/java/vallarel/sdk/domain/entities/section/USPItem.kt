/*
 * A labelled content item with an optional themed image, a rank that defaults to -1 and an
 * optional route key, written to a Parcel field by field. writeToParcel and createFromParcel must
 * agree on the order: label, image presence flag, image if present, rank, then route key.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

class USPItem(
    val label: NonBlankString,
    val image: ThemedUrlImage?,
    val rank: Long = -1,
    override val routeKey: RouteKey?
) : ContentSectionItem {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        label.writeToParcel(out, flags)
        // An int of 0 marks a missing image and 1 a present one, and the reader checks this flag
        // before it reads any image data.
        if (image == null) out.writeInt(0) else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        out.writeLong(rank)
        out.writeParcelable(routeKey, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<USPItem> = object : Parcelable.Creator<USPItem> {
            override fun createFromParcel(parcel: Parcel): USPItem {
                // Arguments are evaluated left to right, matching the write order, so the image
                // flag is read right after the label.
                return USPItem(
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readParcelable(USPItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<USPItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
