/*
 * Holds an order's id and code as a Parcelable. writeToParcel writes the long id and then the
 * code, and CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

class OrderDetails(
    override var baseObjectId: Long,
    private val code: String
) : BaseObject {
    override val id: Long get() = baseObjectId

    fun getNumber() = code

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = object : Parcelable.Creator<OrderDetails> {
            // The long has to be read before the string to match the write sequence.
            // readString()!! relies on code being non-null.
            override fun createFromParcel(parcel: Parcel) =
                OrderDetails(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<OrderDetails?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(code)
    }
}
