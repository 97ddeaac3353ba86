/*
 * Carries a list of ContentSection values as one list item. It writes them to a Parcel as a count
 * followed by each section with its class name. ParcelCreator reads the count, then that many
 * sections with this class's loader.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.ContentSection

data class Sections(val sections: List<ContentSection>) : SkuListItem() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sections.size)
        sections.forEach { dest.writeParcelable(it, flags) }
    }

    class ParcelCreator : Parcelable.Creator<Sections> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Sections {
            val sectionsSize = parcel.readInt()
            val sections = ArrayList<ContentSection?>(sectionsSize).apply {
                repeat(sectionsSize) {
                    this.add(parcel.readParcelable<ContentSection>(Sections::class.java.classLoader))
                }
            }
            // An empty list round-trips as a count of 0 and comes back as an empty result.
            return Sections(sections as List<ContentSection>)
        }

        override fun newArray(size: Int): Array<Sections?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sections> = ParcelCreator()
    }
}
