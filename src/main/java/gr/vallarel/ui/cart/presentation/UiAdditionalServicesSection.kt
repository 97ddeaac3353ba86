/*
 * Carries a list of AdditionalServicesDetailsItem entries as one order detail section. The parcel
 * holds the entry count followed by each entry as a parcelable. createFromParcel reads the count,
 * then exactly that many entries, keeping list order.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.AdditionalServicesDetailsItem

class UiAdditionalServicesSection(val details: List<AdditionalServicesDetailsItem>) : UiOrderDetail {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without this leading count the reader could not tell where the list ends.
        dest.writeInt(details.size)
        details.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAdditionalServicesSection> = UiAdditionalServicesSectionCreator()
    }

    class UiAdditionalServicesSectionCreator : Parcelable.Creator<UiAdditionalServicesSection> {
        override fun createFromParcel(parcel: Parcel): UiAdditionalServicesSection {
            val size = parcel.readInt()
            // Entries are taken as read, null ones included
            @Suppress("UNCHECKED_CAST")
            val details = ArrayList<AdditionalServicesDetailsItem?>(size).apply {
                // With a size of 0 the loop does nothing, and the section holds an empty list.
                repeat(size) {
                    add(parcel.readParcelable<AdditionalServicesDetailsItem>(
                            UiAdditionalServicesSection::class.java.classLoader))
                }
            } as List<AdditionalServicesDetailsItem>
            return UiAdditionalServicesSection(details)
        }

        override fun newArray(size: Int): Array<UiAdditionalServicesSection?> = arrayOfNulls(size)
    }
}
