/*
 * Describes a list row made of a route key, a themed image and a non-blank title, written to and
 * read from a Parcel in that field order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

/**
 * With the constructor private, only this class and its companion can build one, and in this class
 * that happens only in createFromParcel.
 */
internal class SectionListItem private constructor(
    override val routeKey: RouteKey,
    val imageUrl: ThemedUrlImage,
    val title: NonBlankString
): ContentSectionItem  {
    override fun describeContents(): Int = 0

    /**
     * Defaults to -1 and is left out of writeToParcel, so it does not survive a parcel round trip.
     */
    var position: Long = -1L
        private set

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        imageUrl.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionListItem> {
        override fun createFromParcel(parcel: Parcel): SectionListItem {
            return SectionListItem(
                parcel.readParcelable<RouteKey>(SectionListItem::class.java.classLoader)!!,
                ThemedUrlImage.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionListItem?> {
            return arrayOfNulls(size)
        }
    }
}
