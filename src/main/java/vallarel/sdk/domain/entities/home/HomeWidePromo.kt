/*
 * Describes a wide promotional block with a route, a title, a subtitle, required promo images and
 * optional colors, and copies it through a Parcel. The private constructor and writeToParcel share
 * one fixed field order. A blank title is rejected both on direct construction and when reading a
 * parcel.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.router.RouteKey

class HomeWidePromo(
    override val routeKey: RouteKey,
    val title: String,
    val images: PromoImages,
    val subtitle: String,
    val colors: BlockColors?
) : ContentSectionItem {

    /**
     * Always -1 and not part of the parcel.
     */
    val baseObjectId: Long
        get() = -1

    init {
        if (title.isBlank()) {
            throw IllegalArgumentException("the title cannot be empty")
        }
    }

    private constructor(parcel: Parcel) : this (
        routeKey = parcel.readParcelable(HomeWidePromo::class.java.classLoader)!!,
        title = parcel.readString()!!,
        images = PromoImages.CREATOR.createFromParcel(parcel),
        subtitle = parcel.readString()!!,
        colors = if(parcel.readInt() == 0) { null } else { BlockColors.CREATOR.createFromParcel(parcel) }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey, flags)
        parcel.writeString(title)
        // images is non-null, so it is written with no presence flag and read back directly by
        // PromoImages.CREATOR; only colors gets the 0/1 flag.
        images.writeToParcel(parcel, flags)
        parcel.writeString(subtitle)
        colors?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeWidePromo> {
        override fun createFromParcel(parcel: Parcel) = HomeWidePromo(parcel)

        override fun newArray(size: Int): Array<HomeWidePromo?> = arrayOfNulls(size)
    }
}
