/*
 * Carries a new quantity together with the sku it belongs to, as a parcelable update of the info
 * section. The quantity is written as a plain int followed by the sku, and the creator restores
 * both in that order, so a new field has to be added at the same position on both sides.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.AbstractSku

/**
 * Data model that contains the updated quantity of a sku
 */
data class EcommerceInfoSectionUpdateQuantity(val quantity: Int,
                                              val abstractSku: AbstractSku) : EcommerceInfoSectionUpdate() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceInfoSectionUpdateQuantity> = object : Parcelable.Creator<EcommerceInfoSectionUpdateQuantity> {
            override fun createFromParcel(source: Parcel): EcommerceInfoSectionUpdateQuantity {
                // The quantity is taken as stored with no range check, so zero or negative values
                // pass through unchanged.
                return EcommerceInfoSectionUpdateQuantity(
                    source.readInt(),
                    source.readParcelable<AbstractSku>(EcommerceInfoSectionUpdateQuantity::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<EcommerceInfoSectionUpdateQuantity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quantity)
        // The sku comes after the quantity, and the flags are forwarded to the sku's own writer.
        dest.writeParcelable(abstractSku, flags)
    }
}
