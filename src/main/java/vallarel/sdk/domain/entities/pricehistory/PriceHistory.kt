/*
 * Holds a list of dated price entries and works out their largest and smallest values lazily. It
 * parcels the list as a count followed by each entry's own encoding.
 */
package vallarel.sdk.domain.entities.pricehistory

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Model for a price history result.
 */
class PriceHistory(var prices: List<PriceHistoryItem> = ArrayList()) : RootObject {

    @Suppress("unused")
    val isEmpty: Boolean
        get() = !hasPrices()

    /**
     * Worked out once, on first access, and kept afterwards, so assigning a new prices list later
     * leaves it unchanged; with no prices it is Double.MIN_VALUE, the smallest positive double.
     */
    val maxPrice: Double by lazy {
        prices.map { value -> value.price.value }.maxOrNull() ?: Double.MIN_VALUE
    }

    val minPrice: Double by lazy {
        // The first entry always replaces the starting MAX_VALUE because of the second condition,
        // so values 3.0, 1.5, 2.0 give 1.5, while an empty list gives MAX_VALUE.
        var minPrice = Double.MAX_VALUE
        prices.forEach { priceHistoryItem ->
            if (priceHistoryItem.price.value < minPrice || minPrice == Double.MAX_VALUE)
                minPrice = priceHistoryItem.price.value
        }
        minPrice
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(prices.size)
        prices.forEach { priceHistoryItem ->
            priceHistoryItem.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceHistory> {
            override fun createFromParcel(source: Parcel): PriceHistory = with(source) {
                return PriceHistory(mutableListOf<PriceHistoryItem>().apply {
                    // Reads the count before the items, matching the order used by writeToParcel.
                    repeat(times = readInt()) {
                        add(PriceHistoryItem.CREATOR.createFromParcel(this@with))
                    }
                })
            }

            override fun newArray(size: Int): Array<PriceHistory?> = arrayOfNulls(size)
        }
    }

    fun hasPrices() = !prices.isEmpty()
}
