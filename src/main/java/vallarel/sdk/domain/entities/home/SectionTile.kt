/*
 * A coloured tile with a title and an image that leads to a route. Unlike the other section items
 * here, position is a constructor value and the first field written and read, so it survives a
 * parcel round trip. The parcel order is position, route key, title, background colour, then
 * image, and createFromParcel must follow it exactly.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class SectionTile private constructor(
    val position: Long = -1,
    override val routeKey: RouteKey,
    val title: NonBlankString,
    val backgroundColor: HexColor,
    val imageUrl: UrlImage,
) : ContentSectionItem{

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(position)
        parcel.writeParcelable(routeKey ,  flags)
        title.writeToParcel(parcel,  flags)
        backgroundColor.writeToParcel(parcel,  flags)
        imageUrl.writeToParcel(parcel,  flags)
    }

    class ParcelCreator : Parcelable.Creator<SectionTile> {

        override fun createFromParcel(parcel: Parcel): SectionTile {
            // Arguments are read positionally, so their order here must match the write order in
            // writeToParcel.
            return SectionTile(
                parcel.readLong(),
                parcel.readParcelable<RouteKey>(SectionTile::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
                HexColor.CREATOR.createFromParcel(parcel),
                UrlImage.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<SectionTile?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTile> = ParcelCreator()
    }
}
