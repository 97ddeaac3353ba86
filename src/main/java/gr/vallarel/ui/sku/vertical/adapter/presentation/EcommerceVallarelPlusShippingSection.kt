/*
 * Wraps an optional ShippingInfo as an EcommerceInfoSectionUpdate so it can be compared and passed
 * through a Parcel. equals and hashCode depend only on shippingInfo, so two updates with equal
 * info are equal, and two with null info are equal too.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo

class EcommerceVallarelPlusShippingSection(val shippingInfo: ShippingInfo?) : EcommerceInfoSectionUpdate() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is EcommerceVallarelPlusShippingSection) {
            return false
        }

        if (shippingInfo != other.shippingInfo) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return shippingInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EcommerceVallarelPlusShippingSection(shippingInfo=$shippingInfo)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also accepts null, so a missing shippingInfo comes back as null through
        // readParcelable.
        dest.writeParcelable(shippingInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EcommerceVallarelPlusShippingSection> {
            override fun createFromParcel(source: Parcel): EcommerceVallarelPlusShippingSection {
                // This class's class loader is used to find the ShippingInfo class stored in the
                // parcel.
                return EcommerceVallarelPlusShippingSection(source.readParcelable(EcommerceVallarelPlusShippingSection::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<EcommerceVallarelPlusShippingSection?> {
                return arrayOfNulls(size)
            }
        }

    }
}
