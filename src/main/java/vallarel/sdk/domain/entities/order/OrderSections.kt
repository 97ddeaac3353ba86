/*
 * Parcels a list of content sections as a count followed by each entry written with its class
 * name, and SectionsCreator reads the count and then that many entries back into a new list.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.ContentSection

data class OrderSections(
    val items: List<ContentSection> = emptyList()
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The count comes first so the reader knows how many entries follow, and an empty list
        // writes only 0.
        dest.writeInt(items.size)

        items.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class SectionsCreator : Parcelable.Creator<OrderSections> {

        override fun createFromParcel(source: Parcel): OrderSections {

            val itemsLength = source.readInt()
            // The list is sized to the count read, so a count of 0 gives an OrderSections with an
            // empty list.
            val items = ArrayList<ContentSection?>(itemsLength)

            for (i in 0 until itemsLength) {

                items.add(source.readParcelable(OrderSections::class.java.classLoader))
            }

            // Entries are taken as read from the parcel, without null checks.
            @Suppress("UNCHECKED_CAST")
            return OrderSections(items = items as List<ContentSection>)
        }


        override fun newArray(size: Int): Array<OrderSections?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSections> = SectionsCreator()
    }
}
