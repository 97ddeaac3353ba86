/*
 * Route key for one marketplace product id, with a flag for quantity buttons. It is written to an
 * Android Parcel as a long followed by a 0/1 int and rebuilt from that Parcel in the same order.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable

/**
 * RouteKey that can be given to Router to navigate to Marketplace Product detail screen with a
 * given [id].
 */
class GoToMarketplaceProduct(
    override val id: Long,
    val showQuantityButtons: Boolean = false,
) : RouteKey(), Identifiable {

    /**
     * Equality and hash use only the id, so two keys for the same product with different
     * showQuantityButtons values are equal.
     */
    override fun equals(other: Any?): Boolean = other is GoToMarketplaceProduct && id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (showQuantityButtons) 1 else 0)
    }

    class MarketplaceProductCreator : Parcelable.Creator<GoToMarketplaceProduct> {
        override fun createFromParcel(parcel: Parcel) = GoToMarketplaceProduct(
            id = parcel.readLong(),
            showQuantityButtons = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToMarketplaceProduct>(size)
    }
    companion object {
        @JvmField
        val CREATOR = MarketplaceProductCreator()
    }
}
