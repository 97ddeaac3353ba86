/*
 * Top section item holding only the selected location, packed into a Parcel as a single
 * Parcelable. Reading it back uses this class's loader, and a null result throws because the
 * property is non-null.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

data class SectionTopWithLocationItem(
    val selectedLocation: NonBlankString
) : SectionTopInfoItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedLocation, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionTopWithLocationItem> {
        override fun createFromParcel(parcel: Parcel): SectionTopWithLocationItem {
            return SectionTopWithLocationItem(
                parcel.readParcelable<NonBlankString>(SectionTopWithLocationItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SectionTopWithLocationItem?> {
            return arrayOfNulls(size)
        }
    }
}
