/*
 * Describes a pill entry with a route, title, image, background color and optional variant, and
 * flattens it into a Parcel. writeToParcel writes the fields in a fixed order, and PillItemCreator
 * reads them back in that same order. The image is written inline through its own writeToParcel,
 * so it is rebuilt with UrlImage.CREATOR rather than readParcelable.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import app.sections2.ImagePlacement as PillVariant

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class PillItem(
    var baseObjectId: Long = -1L,
    override val routeKey: RouteKey,
    val title: String,
    val imageUrl: UrlImage,
    val backgroundColor: String,
    val variant: PillVariant? = null
) : ContentSectionItem {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(baseObjectId)
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        imageUrl.writeToParcel(out, flags)
        out.writeString(backgroundColor)
        // The int flag tells the reader whether a name string follows; 0 means nothing more is
        // written for this field.
        if (variant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(variant.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillItem> = PillItemCreator()
    }

    class PillItemCreator : Parcelable.Creator<PillItem> {
        override fun createFromParcel(parcel: Parcel) = PillItem(
            baseObjectId = parcel.readLong(),
            routeKey = parcel.readParcelable<RouteKey>(PillItem::class.java.classLoader)!!,
            title = parcel.readString()!!,
            imageUrl = UrlImage.CREATOR.createFromParcel(parcel),
            backgroundColor = parcel.readString()!!,
            variant = if (parcel.readInt() == 0) null else PillVariant.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<PillItem?>(size)
    }
}
