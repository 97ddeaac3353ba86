/*
 * Describes a wide home block with a route, a title, and an optional image and interaction
 * tracking, and copies it through a Parcel. Construction, including rebuilding from a parcel,
 * rejects a blank title, and baseObjectId is fixed rather than stored.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class HomeWideBlock(
    override val routeKey: RouteKey,
    val title: String,
    val image: UrlImage?,
    val interaction: InteractionTracking?
) : ContentSectionItem {

    /**
     * The getter returns -1 on every call, and the value is not written to the parcel.
     */
    val baseObjectId: Long
        get() = -1

    /**
     * isBlank treats empty and whitespace-only titles alike, so a title of "  " throws
     * IllegalArgumentException.
     */
    init {
        if (title.isBlank()) {
            throw IllegalArgumentException("the title cannot be empty")
        }
    }

    private constructor(parcel: Parcel) : this (
        routeKey = parcel.readParcelable(HomeWideBlock::class.java.classLoader)!!,
        title = parcel.readString()!!,
        image = if(parcel.readInt() == 0) { null } else { UrlImage.CREATOR.createFromParcel(parcel) },
        interaction = if(parcel.readInt() == 0) { null } else { InteractionTracking.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey, flags)
        parcel.writeString(title)
        // Each optional field is preceded by 1 when present and 0 when null, in the same order the
        // private constructor reads them back.
        image?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        interaction?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeWideBlock> {
        override fun createFromParcel(parcel: Parcel) = HomeWideBlock(parcel)

        override fun newArray(size: Int): Array<HomeWideBlock?> = arrayOfNulls(size)
    }
}
