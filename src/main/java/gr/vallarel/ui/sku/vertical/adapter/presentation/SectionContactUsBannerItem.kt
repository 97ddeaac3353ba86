/*
 * A list item that wraps one ContactUsBanner and writes it as the only entry in the parcel.
 * Creator reads it back using this class's class loader and casts the result, so the parcel must
 * hold a non-null banner.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.ContactUsBanner

internal data class SectionContactUsBannerItem(private val contactUsBanner: ContactUsBanner) : SkuListItem() {
    fun getContactUsBanner() = contactUsBanner

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contactUsBanner, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SectionContactUsBannerItem> = Creator()
    }

    class Creator : Parcelable.Creator<SectionContactUsBannerItem> {
        override fun createFromParcel(parcel: Parcel): SectionContactUsBannerItem =
            SectionContactUsBannerItem(parcel.readParcelable<ContactUsBanner>(SectionContactUsBannerItem::class.java.classLoader) as ContactUsBanner)

        override fun newArray(size: Int): Array<SectionContactUsBannerItem?> = arrayOfNulls(size)
    }
}
