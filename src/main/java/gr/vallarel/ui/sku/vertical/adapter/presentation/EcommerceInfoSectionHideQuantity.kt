/*
 * Carries the sku whose quantity should be hidden, as a parcelable update of the info section. Its
 * parcel form is only the sku: writeToParcel writes it, and the creator reads it back using this
 * class's loader.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.AbstractSku

/**
 * Data model to hide the quantity of the given sku
 */
data class EcommerceInfoSectionHideQuantity(val abstractSku: AbstractSku) : EcommerceInfoSectionUpdate() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceInfoSectionHideQuantity> = object : Parcelable.Creator<EcommerceInfoSectionHideQuantity> {
            override fun createFromParcel(source: Parcel): EcommerceInfoSectionHideQuantity {
                // The class loader lets the concrete sku type be found; the !! throws if the
                // parcel holds null at this position.
                val sku = source.readParcelable<AbstractSku>(EcommerceInfoSectionHideQuantity::class.java.classLoader)!!
                return EcommerceInfoSectionHideQuantity(sku)
            }

            override fun newArray(size: Int): Array<EcommerceInfoSectionHideQuantity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flags are passed on so the sku's own writer sees the same write context.
        dest.writeParcelable(abstractSku, flags)
    }
}
