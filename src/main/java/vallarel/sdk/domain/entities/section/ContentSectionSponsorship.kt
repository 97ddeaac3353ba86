/*
 * Holds a sponsorship section made of an id, an optional private routeKey action and a required
 * Sponsorship, and parcels the three in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Sponsorship

data class ContentSectionSponsorship(
    override val id: String,
    private val routeKey: Action? = null,
    val sponsorship: Sponsorship
) : ContentSection {

    class ContentSectionSponsorshipCreator : Parcelable.Creator<ContentSectionSponsorship> {
        override fun createFromParcel(parcel: Parcel): ContentSectionSponsorship {
            return ContentSectionSponsorship(
                id = parcel.readString()!!,
                routeKey = parcel.readParcelable(ContentSectionSponsorship::class.java.classLoader),
                sponsorship = Sponsorship.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionSponsorship?>(size)
    }

    /**
     * routeKey goes through writeParcelable, which also handles null. sponsorship is written
     * inline with no class name and read back with Sponsorship.CREATOR directly, so the reader
     * always rebuilds exactly that type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(routeKey, flags)
        sponsorship.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionSponsorship> = ContentSectionSponsorshipCreator()
    }

    override fun toString() = "ContentSectionSponsorship(id=$id, routeKey=$routeKey, sponsorship=$sponsorship)"
}
