/*
 * Packs an Order and a long identifier into the Summary variant of OrderValue. It round-trips both
 * values through a Parcel, order first, via the Creator exposed as CREATOR.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class Summary(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    /**
     * Delegates to baseObjectId; a Summary built with 7 reports id 7.
     */
    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel) =
                Summary(parcel.readParcelable(Summary::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<Summary>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = Creator()
    }
}
