/*
 * Wraps a ListingPromo as a content section with a string id so it can sit among other sections
 * and be parcelled. The promo is held as the base ListingPromo type, so it is written with
 * writeParcelable, which records the concrete class, and readParcelable in the creator rebuilds
 * whichever subclass was written, such as ListingTiledPromo.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.listing.ListingPromo

public class ContentSectionListingPromo(
    public override val id: String,
    public val listingPromo: ListingPromo,
) : ContentSection {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionListingPromo) return false
        if (id != other.id) return false
        if (listingPromo != other.listingPromo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + listingPromo.hashCode()
        return result
    }

    override fun toString(): String = "ContentSectionListingPromo(id=$id, listingPromo=$listingPromo)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The id goes first and must be read first; both fields are required, so the creator
        // asserts each read with !!.
        dest.writeString(id)
        dest.writeParcelable(listingPromo, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionListingPromo> = ContentSectionListingPromoCreator()
    }

    public class ContentSectionListingPromoCreator : Parcelable.Creator<ContentSectionListingPromo> {
        override fun createFromParcel(parcel: Parcel): ContentSectionListingPromo =
            ContentSectionListingPromo(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionListingPromo::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<ContentSectionListingPromo?> = arrayOfNulls(size)
    }
}
