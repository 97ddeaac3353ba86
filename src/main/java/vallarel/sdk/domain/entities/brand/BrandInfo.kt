/*
 * Brand data bundled for passing between Android components as a Parcelable: a themed logo,
 * progressive text, and an optional action and campaign tracking. writeToParcel and
 * CREATOR.createFromParcel must handle the four fields in the same order, since the parcel carries
 * no field names.
 */
package vallarel.sdk.domain.entities.brand

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * This class represents the brand information.
 */
class BrandInfo(
    val logo: ThemedUrlImage,
    val text: ProgressiveText,
    val action: Action?,
    val campaignTracking: CampaignTracking?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The logo is flattened inline with no type header or null marker, so CREATOR reads it
        // back directly through ThemedUrlImage.CREATOR rather than readParcelable.
        logo.writeToParcel(parcel, flags)
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(campaignTracking, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandInfo> {
            override fun createFromParcel(parcel: Parcel): BrandInfo {
                // Text is forced non-null with !!, while action and campaignTracking may come back
                // null.
                return BrandInfo(
                    logo = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    text = parcel.readParcelable(
                        BrandInfo::class.java.classLoader,
                    )!!,
                    action = parcel.readParcelable(
                        BrandInfo::class.java.classLoader,
                    ),
                    campaignTracking = parcel.readParcelable(
                        BrandInfo::class.java.classLoader,
                    ),
                )
            }

            override fun newArray(size: Int): Array<BrandInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
