/*
 * Parcels a section holding only an id and a list of brand discovery ads. It writes a count
 * followed by each ad inline, and reads them back through BrandDiscoveryCreator, exposed as the
 * static CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.BrandDiscoveryAd
import java.util.ArrayList

/**
 * A data model representing a content section of brand discovery ads.
 */
data class ContentSectionBrandDiscovery(
    override val id: String,
    override val items: List<BrandDiscoveryAd>
) : ContentSectionWithItems {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    class BrandDiscoveryCreator : Parcelable.Creator<ContentSectionBrandDiscovery> {
        override fun createFromParcel(parcel: Parcel): ContentSectionBrandDiscovery {
            val id = parcel.readString()!!
            val size = parcel.readInt()
            val items = ArrayList<BrandDiscoveryAd>(size)
            // Loops exactly the written count, so 3 yields indices 0, 1 and 2, each consuming one
            // ad; a count of 0 gives an empty list.
            for (i in 0 until size) {
                items.add(BrandDiscoveryAd.CREATOR.createFromParcel(parcel))
            }
            return ContentSectionBrandDiscovery(id, items)
        }

        override fun newArray(size: Int): Array<ContentSectionBrandDiscovery?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionBrandDiscovery> = BrandDiscoveryCreator()
    }
}
