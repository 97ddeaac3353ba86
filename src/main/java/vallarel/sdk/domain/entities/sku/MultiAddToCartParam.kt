/*
 * One sku entry for a multi-item add-to-cart: a sku id, a quantity and an optional context map,
 * written to a Parcel and read back in the same order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

data class MultiAddToCartParam(val skuId: Long, val quantity: Int, val skuContext: HashMap<String, Any>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(skuId)
        dest.writeInt(quantity)
        // A leading 1 or 0 tells the reader whether a map follows, so null and empty maps stay
        // distinct. A null map writes only 0, while an empty map writes 1 and then a size of 0.
        skuContext?.let { skuContext ->
            dest.writeInt(1)
            dest.writeInt(skuContext.size)
            skuContext.forEach {
                dest.writeString(it.key)
                // writeValue tags each value with its type, and readValue needs that tag to
                // rebuild the value.
                dest.writeValue(it.value)
            }
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MultiAddToCartParam> {
        override fun createFromParcel(parcel: Parcel): MultiAddToCartParam {
            val skuId = parcel.readLong()
            val quantity = parcel.readInt()
            val skuContext: HashMap<String, Any>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                HashMap<String, Any>(size).also { map ->
                    for (i in 0 until size) {
                        map[parcel.readString()!!] = parcel.readValue(MultiAddToCartParam::class.java.classLoader)!!
                    }
                }
            }
            return MultiAddToCartParam(skuId, quantity, skuContext)
        }

        override fun newArray(size: Int): Array<MultiAddToCartParam?> = arrayOfNulls(size)
    }
}
