/*
 * Wraps one SkuInfo as a SKU list item; equality, hashing and parcelling all go through that
 * single value, so items with equal SkuInfo compare equal.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.SkuInfo

/**
 * Item that holds the corresponding [SkuInfo] data.
 */
class InfoSectionItem(
    private val infoSection: SkuInfo,
) : SkuListItem(), Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || other is InfoSectionItem && infoSection == other.infoSection

    override fun hashCode(): Int = infoSection.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(infoSection, flags)
    }

    companion object CREATOR : Parcelable.Creator<InfoSectionItem> {
        override fun createFromParcel(parcel: Parcel): InfoSectionItem =
            InfoSectionItem(parcel.readParcelable<SkuInfo>(InfoSectionItem::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<InfoSectionItem?> = arrayOfNulls(size)
    }
}
