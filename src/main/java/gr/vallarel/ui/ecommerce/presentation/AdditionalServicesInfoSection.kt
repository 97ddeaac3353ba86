/*
 * Wraps an Order and a long identifier as one OrderValue variant and makes it Parcelable, so
 * Android can write it to a Parcel and rebuild it later. writeToParcel writes the order first and
 * the identifier second, and Creator.createFromParcel must read them back in that same sequence.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class AdditionalServicesInfoSection(
    override val order: Order,
    override val baseObjectId: Long
) : OrderValue(order) {

    /**
     * id only returns baseObjectId, so a section built with 42 reports id 42.
     */
    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<AdditionalServicesInfoSection> {
        override fun createFromParcel(parcel: Parcel) =
            AdditionalServicesInfoSection(parcel.readParcelable(AdditionalServicesInfoSection::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<AdditionalServicesInfoSection>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalServicesInfoSection> = Creator()
    }
}
