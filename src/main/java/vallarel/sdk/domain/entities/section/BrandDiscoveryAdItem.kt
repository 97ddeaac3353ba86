/*
 * A Parcelable section item for a brand discovery ad, holding a title, logo, image, badge,
 * optional campaign tracking, route key and base object id. writeToParcel and Creator must keep
 * the same field order. The four non-null parts are written by their own writeToParcel without a
 * type header and read back through their CREATORs. Tracking and the route key go through
 * writeParcelable.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

data class BrandDiscoveryAdItem(
    val title: GarneBex,
    val brandLogo: UrlImage,
    val image: UrlImage,
    val advertisingBadge: ThemedBadge,
    val campaignTracking: CampaignTracking?,
    override val routeKey: RouteKey,
    val baseObjectId: Long = -1
) : ContentSectionItem {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BrandDiscoveryAdItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        brandLogo.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        advertisingBadge.writeToParcel(dest, flags)
        // writeParcelable also handles null, so a missing tracking value is written here and read
        // back as null.
        dest.writeParcelable(campaignTracking, flags)
        dest.writeParcelable(routeKey, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<BrandDiscoveryAdItem> {
        /**
         * If the route key read from the parcel is null, the cast to RouteKey fails.
         */
        override fun createFromParcel(parcel: Parcel) = BrandDiscoveryAdItem(
            GarneBex.CREATOR.createFromParcel(parcel),
            UrlImage.CREATOR.createFromParcel(parcel),
            UrlImage.CREATOR.createFromParcel(parcel),
            ThemedBadge.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(BrandDiscoveryAdItem::class.java.classLoader),
            parcel.readParcelable<RouteKey>(BrandDiscoveryAdItem::class.java.classLoader) as RouteKey,
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<BrandDiscoveryAdItem>(size)
    }
}
