/*
 * Describes a price-history section of a SKU page that opens as a link and carries the AbstractSku
 * it refers to. It parcels the title first and then the SKU, and restores them in that same order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction

class SkuPriceHistory(
    override val title: String,
    private val abstractSku: AbstractSku
) : SkuSection() {

    /**
     * This section never offers a show-more entry.
     */
    override val showMore: ShowMore? = null

    override val type: TapAction
        get() = TapAction.LINK

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(abstractSku, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuPriceHistory> {
        override fun createFromParcel(parcel: Parcel): SkuPriceHistory {
            // Both reads are forced non-null with !!, so a parcel holding a null title or SKU
            // throws NullPointerException here.
            return SkuPriceHistory(
                parcel.readString()!!,
                parcel.readParcelable<AbstractSku>(SkuPriceHistory::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SkuPriceHistory?> {
            return arrayOfNulls(size)
        }
    }

}
