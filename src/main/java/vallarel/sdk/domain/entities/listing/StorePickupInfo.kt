/*
 * Bundles the labels, details and optional distance filters shown for store pickup and writes them
 * to a Parcel field by field. The creator reads the three labels, then the details, then a
 * presence flag, in exactly the order writeToParcel uses. Changing one side without the other
 * shifts every later read.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class StorePickupInfo private constructor(
    private val header: NonBlankString,
    private val addressLabel: NonBlankString,
    private val detailsButtonLabel: NonBlankString,
    private val details: StorePickupDetails,
    private val filters: StorePickupDistanceFilters?
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        header.writeToParcel(dest, flags)
        addressLabel.writeToParcel(dest, flags)
        detailsButtonLabel.writeToParcel(dest, flags)
        details.writeToParcel(dest, flags)
        // A 0 or 1 marker comes before the optional filters so the reader knows whether a filters
        // payload follows.
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filters.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePickupInfo> = StorePickupInfoCreator()
    }

    class StorePickupInfoCreator : Parcelable.Creator<StorePickupInfo> {

        override fun newArray(size: Int) = arrayOfNulls<StorePickupInfo>(size)

        override fun createFromParcel(source: Parcel) = StorePickupInfo(
            NonBlankString.CREATOR.createFromParcel(source),
            NonBlankString.CREATOR.createFromParcel(source),
            NonBlankString.CREATOR.createFromParcel(source),
            StorePickupDetails.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) {
                null
            } else {
                StorePickupDistanceFilters.CREATOR.createFromParcel(source)
            }
        )
    }
}
