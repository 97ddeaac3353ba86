/*
 * Holds a brand discovery ad with its logo, image, advertising badge, optional campaign tracking
 * and a route key as its action, and flattens it into an Android Parcel. As a data class, its
 * equals, hashCode and toString come from the six constructor properties. The four required fields
 * are written inline through their own writeToParcel, and the last two go as nested Parcelables,
 * so the creator must read in exactly that order.
 */
package vallarel.sdk.domain.entities.section.item

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

data class BrandDiscoveryAd(val title: GarneBex,
                            val brandLogo: UrlImage,
                            val image: UrlImage,
                            val advertisingBadge: ThemedBadge,
                            val campaignTracking: CampaignTracking?,
                            override val action: RouteKey
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        brandLogo.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        advertisingBadge.writeToParcel(dest, flags)
        // writeParcelable accepts null, so campaignTracking needs no presence flag, and
        // readParcelable gives null back for it.
        dest.writeParcelable(campaignTracking, flags)
        dest.writeParcelable(action, flags)
    }

    @SuppressLint("ParcelClassLoader")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandDiscoveryAd> =
                object : Parcelable.Creator<BrandDiscoveryAd> {
                    // action is non-null, so the !! turns an unexpected null in the parcel into an
                    // exception at read time.
                    override fun createFromParcel(parcel: Parcel) = BrandDiscoveryAd(
                            title = GarneBex.CREATOR.createFromParcel(parcel),
                            brandLogo = UrlImage.CREATOR.createFromParcel(parcel),
                            image = UrlImage.CREATOR.createFromParcel(parcel),
                            advertisingBadge = ThemedBadge.CREATOR.createFromParcel(parcel),
                            campaignTracking = parcel.readParcelable(BrandDiscoveryAd::class.java.classLoader),
                            action = parcel.readParcelable(BrandDiscoveryAd::class.java.classLoader)!!
                    )

                    override fun newArray(size: Int): Array<BrandDiscoveryAd?> = arrayOfNulls(size)
                }
    }
}
