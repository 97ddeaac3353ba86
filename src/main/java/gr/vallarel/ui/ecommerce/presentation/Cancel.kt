/*
 * Carries an Order and a long identifier as the Cancel variant of OrderValue. writeToParcel emits
 * the order and then the identifier, and the nested Creator reads them back in that sequence.
 */
package gr.vallarel.ui.ecommerce.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.marketplace.Order

class Cancel(
        override val order: Order,
        override val baseObjectId: Long
    ) : OrderValue(order) {

    override val id: Long get() = baseObjectId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
        dest.writeLong(baseObjectId)
    }

    class Creator : Parcelable.Creator<Cancel> {
        override fun createFromParcel(parcel: Parcel) =
                Cancel(parcel.readParcelable(Cancel::class.java.classLoader)!!, parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<Cancel>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Cancel> = Creator()
    }
}
