/*
 * Holds one reel video entry for a content section and carries it across Android parcels.
 * writeToParcel lays the fields out in a fixed order and puts a 0/1 int flag before each of the
 * two optional fields. ParcelCreator reads them back in exactly that order, so the two methods
 * must always change together. equals, hashCode and toString cover the six constructor values but
 * leave out position.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.RouteKey

/**
 * The constructor is private, so in the shown code only ParcelCreator builds instances, always
 * from parcel data.
 */
class ReelVideoItem private  constructor(
    val title: NonBlankString ,
    val imageUrl: UrlImage,
    val creator: User,
    val views: NonBlankString? ,
    val interactionTracking: InteractionTracking? ,
    override val routeKey: RouteKey?

) : ContentSectionItem{

    /**
     * position starts at -1 and has a private setter. It is not written to the parcel, so a
     * restored item reads -1 again.
     */
    var position: Long = -1
        private set

    fun hasViews(): Boolean = views != null

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        imageUrl.writeToParcel(parcel, flags)
        creator.writeToParcel(parcel, flags)
        // A flag of 0 means views is absent and nothing follows. A flag of 1 means a
        // NonBlankString follows. createFromParcel treats any nonzero flag as present.
        if ( views == null ){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            views.writeToParcel(parcel, flags)
        }

        if ( interactionTracking == null ){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            interactionTracking.writeToParcel(parcel, flags)
        }
        // writeParcelable records the route key's class name, so readParcelable can rebuild the
        // concrete RouteKey with a class loader. A null routeKey is written as null and read back
        // as null.
        parcel.writeParcelable(routeKey ,  flags)
    }

    class ParcelCreator : Parcelable.Creator<ReelVideoItem> {

        override fun createFromParcel(parcel: Parcel): ReelVideoItem {
            // Each read consumes exactly what the matching write produced: title, image and
            // creator first, then flag plus optional views, then flag plus optional tracking, then
            // the route key.
            return ReelVideoItem(
                NonBlankString.CREATOR.createFromParcel(parcel),
                UrlImage.CREATOR.createFromParcel(parcel),
                User.CREATOR.createFromParcel(parcel),
                when(parcel.readInt() == 0){
                    true-> null
                    else -> {
                        NonBlankString.CREATOR.createFromParcel(parcel)
                    }
                },
                when(parcel.readInt() == 0){
                    true -> null
                    else -> InteractionTracking.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable<RouteKey>(ReelVideoItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ReelVideoItem?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReelVideoItem> = ParcelCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReelVideoItem) return false

        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (creator != other.creator) return false
        if (views == null) {
            if (other.views != null) return false
        } else if (other.views == null || views != other.views) return false
        if (interactionTracking != other.interactionTracking) return false
        if (routeKey != other.routeKey) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash. A null views, tracking or
     * routeKey adds 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + (views?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        result = 31 * result + (routeKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReelVideoItem(title=$title, imageUrl=$imageUrl, creator=$creator, views=$views, interactionTracking=$interactionTracking, routeKey=$routeKey)"
    }
}
