/*
 * Holds an offering's deal flag, price, optional unit price and sub-header, product id and shop
 * name, and flattens them into a Parcel. writeToParcel and CREATOR must visit the six fields in
 * the same order, because a Parcel stores values by position and not by name.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.OfferingSubHeader

data class Header(
    private val isDeal: Boolean,
    private val price: Price,
    private val unitPrice: UnitPrice?,
    private val productId: Long,
    private val subHeader: OfferingSubHeader?,
    private val shopName: String
) : RootObject, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                // price is required, so a null read throws at !!, while unitPrice and subHeader
                // stay nullable. All three parcelables are resolved through this class's class
                // loader.
                return Header(
                    parcel.readInt() != 0,
                    parcel.readParcelable<Price>(Header::class.java.classLoader)!!,
                    parcel.readParcelable(Header::class.java.classLoader),
                    parcel.readLong(),
                    parcel.readParcelable(Header::class.java.classLoader),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        dest.writeInt(if (isDeal) 1 else 0)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(unitPrice, flags)
        dest.writeLong(productId)
        dest.writeParcelable(subHeader, flags)
        dest.writeString(shopName)
    }

    override fun describeContents() = 0
}
