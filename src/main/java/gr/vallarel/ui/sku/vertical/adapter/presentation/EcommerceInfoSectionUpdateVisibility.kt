/*
 * Carries a single boolean visibility flag as an e-commerce info section update and moves it
 * through a Parcel as one int.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

data class EcommerceInfoSectionUpdateVisibility(

    /**
     * The new visibility of the e-commerce info section.
     */
    private val visibility: Boolean,
) : EcommerceInfoSectionUpdate(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True is stored as 1 and false as 0; createFromParcel treats any nonzero int as true, so
        // this must stay the only value written.
        dest.writeInt(if (visibility) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcommerceInfoSectionUpdateVisibility> {
        override fun createFromParcel(parcel: Parcel): EcommerceInfoSectionUpdateVisibility {
            return EcommerceInfoSectionUpdateVisibility(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EcommerceInfoSectionUpdateVisibility?> {
            return arrayOfNulls(size)
        }
    }
}
