/*
 * A content section item with an image and a non-blank title that leads to a route. Fields go into
 * the parcel as route key, image, then title, and ParcelCreator reads them back in that same
 * order. Because the constructor is private, reading a parcel is the only way the shown code
 * creates one.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class SectionListItem private constructor(
    override val routeKey: RouteKey,
    val imageUrl: UrlImage,
    val title: NonBlankString
) : ContentSectionItem{

    /**
     * position starts at -1, is only settable inside the class and is not written to the parcel.
     */
    var position: Long = -1
        private set

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey ,  flags)
        imageUrl.writeToParcel(parcel,  flags)
        title.writeToParcel(parcel, flags )
    }

    class ParcelCreator : Parcelable.Creator<SectionListItem> {

        override fun createFromParcel(parcel: Parcel): SectionListItem {
            // The route key is read with this class's loader and must be non-null. The image and
            // title are then read by their own CREATORs, each consuming exactly what its
            // writeToParcel wrote.
            return SectionListItem(
                parcel.readParcelable<RouteKey>(SectionListItem::class.java.classLoader)!!,
                UrlImage.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<SectionListItem?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionListItem> = ParcelCreator()
    }
}
