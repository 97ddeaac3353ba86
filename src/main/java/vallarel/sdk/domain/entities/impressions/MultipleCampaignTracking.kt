/*
 * Wraps a list of single-campaign trackings as one CampaignTracking. The list is parcelled as a
 * count, then each entry in order through its own writeToParcel; the CREATOR reads the count and
 * rebuilds that many entries in the same order.
 */
package vallarel.sdk.domain.entities.impressions

import android.os.Parcel
import android.os.Parcelable

/**
 * Tracking information for a multiple campaigns
 */
data class MultipleCampaignTracking(
    val campaigns: List<SingleCampaignTracking>,
) : CampaignTracking() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(campaigns.size)
        campaigns.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MultipleCampaignTracking> {
        override fun createFromParcel(parcel: Parcel): MultipleCampaignTracking {
            val size = parcel.readInt()
            val campaigns = mutableListOf<SingleCampaignTracking>()
            repeat(size) {
                // Each entry reads from the shared parcel position, so it must consume exactly
                // what its writer wrote.
                campaigns.add(SingleCampaignTracking.createFromParcel(parcel))
            }
            return MultipleCampaignTracking(campaigns)
        }

        override fun newArray(size: Int) = arrayOfNulls<MultipleCampaignTracking?>(size)
    }
}
