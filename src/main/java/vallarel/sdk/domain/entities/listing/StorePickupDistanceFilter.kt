/*
 * Holds a store pickup distance filter as a key and a display label. It parcels the key first,
 * then the label, and its creator rebuilds them in that order.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * As a data class, equals and hashCode compare both key and label, unlike ListingTerm, which
 * compares only its key.
 */
data class StorePickupDistanceFilter private constructor(
    @get:JvmName("getKey") val key: NonBlankString,
    val label: NonBlankString
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        label.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePickupDistanceFilter> = StorePickupDistanceFilterCreator()
    }

    /**
     * The private constructor is reachable here because this creator is nested inside the class.
     */
    class StorePickupDistanceFilterCreator : Parcelable.Creator<StorePickupDistanceFilter> {
        override fun createFromParcel(parcel: Parcel): StorePickupDistanceFilter {
            val key = NonBlankString.CREATOR.createFromParcel(parcel)
            val label = NonBlankString.CREATOR.createFromParcel(parcel)

            return StorePickupDistanceFilter(
                key = key,
                label = label
            )
        }

        override fun newArray(size: Int): Array<StorePickupDistanceFilter?> = arrayOfNulls(size)
    }
}
