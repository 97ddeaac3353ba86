/*
 * Holds the not-available state of the button view: a visibility flag, which defaults to true, and
 * the text to show. It is parceled as one int for the flag followed by the string, and the creator
 * reads them back in that order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Data model for the update of button view when the sku is not available
 */
data class EcommerceInfoSectionUpdateNotAvailable(val visibility: Boolean = true,
                                                  val text: String) : EcommerceInfoSectionUpdate() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceInfoSectionUpdateNotAvailable> = object : Parcelable.Creator<EcommerceInfoSectionUpdateNotAvailable> {
            override fun createFromParcel(source: Parcel): EcommerceInfoSectionUpdateNotAvailable {
                return EcommerceInfoSectionUpdateNotAvailable(
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EcommerceInfoSectionUpdateNotAvailable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes first because the creator reads the int before the string.
        dest.writeInt(if (visibility) 1 else 0)
        dest.writeString(text)
    }
}
