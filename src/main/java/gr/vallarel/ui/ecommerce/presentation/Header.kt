/*
 * Pairs an Order with a long identifier as the Header variant of OrderValue and serialises both
 * through an Android Parcel. The Creator exposed as CREATOR rebuilds instances from that Parcel.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class Header(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    /**
     * Zero means no file descriptors or other special objects are flattened into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel) =
                Header(parcel.readParcelable(Header::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<Header>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Header> = Creator()
    }
}
