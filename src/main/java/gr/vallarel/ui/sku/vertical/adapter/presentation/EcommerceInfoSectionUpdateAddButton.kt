/*
 * Describes an update to a sku's add button: whether it is enabled, whether it is visible, and for
 * which sku. writeToParcel and the creator must keep the same order (enable, visibility, then sku)
 * because the parcel holds no field names.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.AbstractSku

/**
 * Data model for the update of the add button
 */
data class EcommerceInfoSectionUpdateAddButton(
    val enable: Boolean,
    val visibility: Boolean,
    val abstractSku: AbstractSku
) : EcommerceInfoSectionUpdate() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceInfoSectionUpdateAddButton> = object : Parcelable.Creator<EcommerceInfoSectionUpdateAddButton> {
            override fun createFromParcel(source: Parcel): EcommerceInfoSectionUpdateAddButton {
                // Arguments are evaluated left to right, so the first int becomes enable and the
                // second becomes visibility; any nonzero int reads as true.
                return EcommerceInfoSectionUpdateAddButton(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readParcelable<AbstractSku>(EcommerceInfoSectionUpdateAddButton::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<EcommerceInfoSectionUpdateAddButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is stored as 1 or 0; for example, enable=false and visibility=true writes 0
        // then 1.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (visibility) 1 else 0)
        dest.writeParcelable(abstractSku, flags)
    }
}
