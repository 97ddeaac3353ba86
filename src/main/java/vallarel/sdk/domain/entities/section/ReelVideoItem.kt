/*
 * Describes a short video entry with a title, thumbnail, creator, optional view count, optional
 * interaction tracking and route, and serializes it to a Parcel. Only code in the same module can
 * call the constructor, while the creator rebuilds instances from parcels. Unlike the other items
 * here, the route key is written last, and the creator reads it last.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.RouteKey

data class ReelVideoItem internal constructor(
    val title: NonBlankString,
    val imageUrl: UrlImage,
    val creator: User,
    val views: NonBlankString?,
    val interactionTracking: InteractionTracking?,
    override val routeKey: RouteKey
) : ContentSectionItem {

    /**
     * Fixed at -1 and never parcelled.
     */
    val baseObjectId: Long = -1L

    fun hasViews(): Boolean = views != null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        title.writeToParcel(out, flags)
        imageUrl.writeToParcel(out, flags)
        creator.writeToParcel(out, flags)
        // The let block yields Unit, which is non-null, so the elvis branch runs only when views
        // is null. The flag is 1 before a value and 0 when it stands alone.
        views?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        interactionTracking?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Called on out through the surrounding with block, so the route key is appended after
        // both optional sections.
        writeParcelable(routeKey, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReelVideoItem> =
            ReelVideoItemCreator()
    }

    class ReelVideoItemCreator : Parcelable.Creator<ReelVideoItem> {
        override fun createFromParcel(parcel: Parcel) = ReelVideoItem(
            title = NonBlankString.CREATOR.createFromParcel(parcel),
            imageUrl = UrlImage.CREATOR.createFromParcel(parcel),
            creator = User.CREATOR.createFromParcel(parcel),
            views = if (parcel.readInt() == 0) null else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            },
            interactionTracking = if (parcel.readInt() == 0) null else {
                InteractionTracking.CREATOR.createFromParcel(parcel)
            },
            routeKey = parcel.readParcelable<RouteKey>(ReelVideoItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ReelVideoItem?>(size)
    }
}
