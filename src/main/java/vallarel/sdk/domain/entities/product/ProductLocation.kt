/*
 * Holds one place where a product can be found, with its address, coordinates, phones and pickup
 * or store flags, together with the shop and product it belongs to, and parcels all of it.
 * Primitive and string fields are written first, then the nested shop and product. The creator
 * reads them back in that same order.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.shop.Shop

class ProductLocation(override var baseObjectId: Long,
                      private val headquarter: Boolean,
                      val phones: List<String>,
                      val pickupPoint: Boolean,
                      private val store: Boolean,
                      val fullAddress: String,
                      private val format: String,
                      val lat: String,
                      val lng: String,
                      val info: String?,
                      val shop: Shop,
                      val product: Product) : BaseObject {

    /**
     * True only when both hold: the product can be bought online and the shop carries the
     * IS_PRO_SELLER characteristic; if either is missing, the result is false.
     */
    fun isProSellerAvailable(): Boolean = product.isEcommerceAvailable &&
            shop.hasCharacteristic(Shop.Characteristic.IS_PRO_SELLER)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeInt(if (headquarter) 1 else 0)
        // Written with writeStringList and read with createStringArrayList, which both put the
        // list's length before its strings.
        dest.writeStringList(phones)
        dest.writeInt(if (pickupPoint) 1 else 0)
        dest.writeInt(if (store) 1 else 0)
        dest.writeString(fullAddress)
        dest.writeString(format)
        dest.writeString(lat)
        dest.writeString(lng)
        // info is the only nullable string, so it alone is read without a non-null assertion; the
        // other strings are asserted with !!.
        dest.writeString(info)

        shop.writeToParcel(dest, flags)
        product.writeToParcel(dest, flags)
    }

    class ProductLocationCreator : Parcelable.Creator<ProductLocation> {
        override fun createFromParcel(parcel: Parcel): ProductLocation {
            return ProductLocation(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    Shop.CREATOR.createFromParcel(parcel),
                    Product.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductLocation> = ProductLocationCreator()
    }
}
