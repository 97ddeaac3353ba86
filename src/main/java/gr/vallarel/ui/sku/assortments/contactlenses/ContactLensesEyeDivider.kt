/*
 * A stateless singleton entry placed between the right-eye and left-eye sections of the list. It
 * parcels one placeholder int and restores the same instance.
 */
package gr.vallarel.ui.sku.assortments.contactlenses

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem

object ContactLensesEyeDivider : AssortmentsDisplayItem() {
    override val key: String = "ContactLensesEyeDivider"

    @JvmField
    val CREATOR: Parcelable.Creator<ContactLensesEyeDivider> = ContactLensesEyeDividerCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ContactLensesEyeDividerCreator : Parcelable.Creator<ContactLensesEyeDivider> {
        override fun createFromParcel(bundle: Parcel): ContactLensesEyeDivider {
            // Reading the int written by writeToParcel keeps reads aligned; the value itself is
            // ignored.
            bundle.readInt()
            return ContactLensesEyeDivider
        }

        override fun newArray(size: Int): Array<ContactLensesEyeDivider?> {
            return arrayOfNulls(size)
        }
    }
}
