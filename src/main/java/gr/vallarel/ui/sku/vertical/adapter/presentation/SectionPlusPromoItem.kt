/*
 * Wraps a PlusPromoBanner as one list item. Its only parcel content is that banner, nested through
 * writeParcelable and read back by ParcelCreator using this class's class loader.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner

data class SectionPlusPromoItem(
    val plusPromoBanner: PlusPromoBanner,
) : SkuListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(plusPromoBanner, flags)
    }

    class ParcelCreator : Parcelable.Creator<SectionPlusPromoItem> {
        /**
         * The class loader lets the Parcel find the banner's own creator, and a banner read back
         * as null makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SectionPlusPromoItem =
            SectionPlusPromoItem(
                plusPromoBanner = parcel.readParcelable(
                    SectionPlusPromoItem::class.java.classLoader,
                )!!,
            )

        override fun newArray(size: Int): Array<SectionPlusPromoItem?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionPlusPromoItem> = ParcelCreator()
    }
}
