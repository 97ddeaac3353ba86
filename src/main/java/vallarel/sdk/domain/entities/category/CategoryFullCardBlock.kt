/*
 * Holds a route key, an optional subtitle, a title and an image for a category card used as a
 * content-section item, and moves them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep one field order: route key, subtitle flag, subtitle if
 * present, title, image.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class CategoryFullCardBlock(
    override val routeKey: RouteKey,
    val subtitle: NonBlankString?,
    val routeTitle: NonBlankString,
    val image: UrlImage
) : ContentSectionItem {
    /**
     * Always -1 and never written to the parcel, so a restored block gets -1 again.
     */
    val position: Long = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        // A 1/0 flag precedes the subtitle so the reader knows whether one follows; without it the
        // reader would parse the title's data as a subtitle.
        if (subtitle != null) {
            out.writeInt(1)
            subtitle.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        routeTitle.writeToParcel(out, flags)
        image.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFullCardBlock> = object : Parcelable.Creator<CategoryFullCardBlock> {
            override fun createFromParcel(parcel: Parcel): CategoryFullCardBlock {
                val routeKey = parcel.readParcelable<RouteKey>(CategoryFullCardBlock::class.java.classLoader)
                val subtitle = if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel) else null
                // The !! throws if the parcel yields no route key; the title and image are then
                // read in the order they were written.
                return CategoryFullCardBlock(
                    routeKey!!,
                    subtitle,
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    UrlImage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CategoryFullCardBlock?> {
                return arrayOfNulls(size)
            }
        }
    }


}
