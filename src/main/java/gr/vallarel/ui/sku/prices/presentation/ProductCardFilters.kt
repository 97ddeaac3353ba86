/*
 * Holds a filters header as a product list item that can be parceled. The id and the header are
 * written in that order, and the creator reads them back in the same order.
 */
package gr.vallarel.ui.sku.prices.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.product.BlpProductHeader

/**
 * A list item that holds the product filters.
 *
 * @property filters the filters header
 */
data class ProductCardFilters(override var baseObjectId: Long = -1, val filters: BlpProductHeader) : ProductListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is parceled too, so an id set by the caller survives the round trip, not only the
        // -1 default.
        dest.writeLong(baseObjectId)
        dest.writeParcelable(filters, flags)
    }

    class ProductCardFiltersCreator : Parcelable.Creator<ProductCardFilters> {

        /**
         * The !! throws if the header comes back null.
         */
        override fun createFromParcel(input: Parcel): ProductCardFilters =
            ProductCardFilters(
                input.readLong(),
                input.readParcelable<BlpProductHeader>(ProductCardFilters::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ProductCardFilters?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardFilters> = ProductCardFiltersCreator()
    }
}
