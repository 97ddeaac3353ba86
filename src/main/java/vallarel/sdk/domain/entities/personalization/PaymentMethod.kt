/*
 * Wraps a map of payment method strings and flattens it into a Parcel as an entry count followed
 * by alternating key and value strings, which CREATOR reads back in that same order.
 */
package vallarel.sdk.domain.entities.personalization

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Stores the available payment methods
 */
data class PaymentMethod(var type: Map<String, String> = HashMap()): RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type.size)
        type.forEach {
            dest.apply {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(source: Parcel): PaymentMethod = with(source) {
                // Reads the count first, then that many key/value pairs into a new mutable map; a
                // null string in the parcel throws because of the non-null assertions.
                PaymentMethod(mapOf<String, String>().toMutableMap().apply { repeat(readInt()) { put(readString()!!, readString()!!) } })
            }
            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}
