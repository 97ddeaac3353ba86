/*
 * Holds an Order and a long identifier as a Parcelable OrderValue variant that round-trips through
 * a Parcel.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class HelpCenter(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<HelpCenter> {
        override fun createFromParcel(parcel: Parcel) =
                HelpCenter(parcel.readParcelable(HelpCenter::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<HelpCenter>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenter> = Creator()
    }
}
