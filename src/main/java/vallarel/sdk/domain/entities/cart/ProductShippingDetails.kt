/*
 * Holds an item count plus weight, shop name and three cost values, all kept as ready-made strings
 * with no numeric parsing. It implements RootObject and is parcelled as one int followed by five
 * strings in declaration order. createFromParcel relies on that exact order and on none of the
 * strings being null.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class ProductShippingDetails(val itemsCount: Int
                             , val weight: String
                             , val shopName: String
                             , val productsCost: String
                             , val shippingCost: String
                             , val shippingCostAfterDiscount: String) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (count, weight, shopName, productsCost, shippingCost,
     * shippingCostAfterDiscount) must match the argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemsCount)
        dest.writeString(weight)
        dest.writeString(shopName)
        dest.writeString(productsCost)
        dest.writeString(shippingCost)
        dest.writeString(shippingCostAfterDiscount)

    }

    class ProductShippingDetailsCreator : Parcelable.Creator<ProductShippingDetails> {
        override fun newArray(size: Int): Array<ProductShippingDetails?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProductShippingDetails {
            // Kotlin evaluates arguments left to right, so each read lines up with the matching
            // write. Any null string triggers NullPointerException through !!.
            return ProductShippingDetails(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShippingDetails> = ProductShippingDetailsCreator()
    }

}
