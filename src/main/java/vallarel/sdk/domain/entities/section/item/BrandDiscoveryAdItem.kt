/*
 * Defines a content section item for a brand ad: a title, a brand logo, an image, an advertising
 * badge, optional campaign tracking and a required route. As a data class it gets equals, hashCode
 * and copy over all six fields. Its parcel layout is title, logo, image, badge, tracking, route.
 * writeToParcel and CREATOR.createFromParcel must keep that order in step, because the first four
 * values are stored without a type marker.
 */
package vallarel.sdk.domain.entities.section.item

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
    override val action: RouteKey
) : ContentSectionItem {
    companion object CREATOR : Parcelable.Creator<BrandDiscoveryAdItem> {
        override fun createFromParcel(parcel: Parcel): BrandDiscoveryAdItem {
            // The title, logo, image and badge are read directly by their own CREATORs, with no
            // class name stored, so each one must be exactly the declared type the writer used.
            val title = GarneBex.CREATOR.createFromParcel(parcel)
            val brandLogo = UrlImage.CREATOR.createFromParcel(parcel)
            val image = UrlImage.CREATOR.createFromParcel(parcel)
            val advertisingBadge = ThemedBadge.CREATOR.createFromParcel(parcel)
            // campaignTracking may be absent; readParcelable gives null when writeParcelable
            // stored null.
            val campaignTracking = parcel.readParcelable<CampaignTracking>(
                BrandDiscoveryAdItem::class.java.classLoader
            )
            // The route is required here, and !! turns a missing route into NullPointerException.
            val routeKey = parcel.readParcelable<RouteKey>(
                BrandDiscoveryAdItem::class.java.classLoader
            )!!
            return BrandDiscoveryAdItem(
                title,
                brandLogo,
                image,
                advertisingBadge,
                campaignTracking,
                routeKey
            )
        }

        override fun newArray(size: Int): Array<BrandDiscoveryAdItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        brandLogo.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        advertisingBadge.writeToParcel(dest, flags)
        // writeParcelable stores the class name before the value, so null tracking is recorded as
        // a null entry and subclasses of the declared types are read back correctly.
        dest.writeParcelable(campaignTracking, flags)
        dest.writeParcelable(action, flags)
    }
}
