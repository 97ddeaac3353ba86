/*
 * Holds one price observation with its date and shop name. It parcels them as the date string, the
 * nested Price parcelable, then the shop name, and CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.pricehistory

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.Price

/**
 * Model for a [PriceHistory] entry.
 */
class PriceHistoryItem(val date: String = "", val price: Price = Price.factory.createPrice(0.0)!!, val shopName: String = "") : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(date)
            writeParcelable(price, flags)
            writeString(shopName)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceHistoryItem> {
            override fun createFromParcel(source: Parcel): PriceHistoryItem = with(source) {
                // The nested Price is loaded with this class's class loader; each read is asserted
                // non-null, so a null in the parcel throws.
                PriceHistoryItem(readString()!!, readParcelable<Price>(PriceHistoryItem::class.java.classLoader)!!, readString()!!)
            }

            override fun newArray(size: Int): Array<PriceHistoryItem?> = arrayOfNulls(size)
        }

        /**
         * Gives an entry whose price is Double.MAX_VALUE, with an empty date and an empty shop
         * name.
         */
        fun placeholder() = PriceHistoryItem(price = Price.factory.createPrice(Double.MAX_VALUE)!!)
    }
}
