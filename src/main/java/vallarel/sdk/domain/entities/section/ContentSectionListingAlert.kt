package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.domain.entities.listing.ListingAlert

/**
 * Represents an alert for a listing.
 * This section holds a single [vallarel.sdk.domain.entities.listing.ListingAlert].
 */
data class ContentSectionListingAlert(
    override val id: String,
    val alert: ListingAlert
) : ContentSection {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The alert is written inline after the id with no marker or length, so createFromParcel
        // must read the id first and then hand the same parcel to ListingAlert's creator.
        alert.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingAlert> = object : Parcelable.Creator<ContentSectionListingAlert> {
            override fun createFromParcel(parcel: Parcel): ContentSectionListingAlert {

                // The id is always written from a non-null String, so the read is expected to
                // yield a value.
                val id = parcel.readString()!!

                val alert = parcelableCreator<ListingAlert>().createFromParcel(parcel)

                return ContentSectionListingAlert(id, alert)
            }

            override fun newArray(size: Int): Array<ContentSectionListingAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
