/*
 * Groups up to five optional e-commerce sections of a SKU and moves them through an Android
 * Parcel. writeToParcel writes, for each section in constructor order, a presence flag (0 for
 * null, 1 for present) followed by that section's own parcel data. ParcelCreator reads the same
 * flags in the same order and rebuilds each present section through its CREATOR. equals, hashCode
 * and toString cover all five sections, so two instances are equal only when every section
 * matches.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class EcommerceInfoSection(
    private val delivery: EcommerceSectionDelivery?,
    val shipping: EcommerceSectionShipping?,
    private val buyerProtection: EcommerceSectionBuyerProtection?,
    private val legalWarrantyDetails: EcommerceLegalWarrantyDetails?,
    private val deliveryPromise: EcommerceDeliveryPromise?
) : RootObject {

    /**
     * 0 tells the framework that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag must come before the payload because the reader consumes it first to decide
        // whether to call a CREATOR. Writing the sections in any other order would misalign every
        // later read. Example: a null delivery and a present shipping write 0, then 1 followed by
        // the shipping fields.
        if (delivery == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        }
        if (shipping == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            shipping.writeToParcel(dest, flags)
        }
        if (buyerProtection == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            buyerProtection.writeToParcel(dest, flags)
        }
        if (legalWarrantyDetails == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            legalWarrantyDetails.writeToParcel(dest, flags)
        }
        if (deliveryPromise == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            deliveryPromise.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EcommerceInfoSection) return false

        if (delivery != other.delivery) return false
        if (shipping != other.shipping) return false
        if (buyerProtection != other.buyerProtection) return false
        if (legalWarrantyDetails != other.legalWarrantyDetails) return false
        if (deliveryPromise != other.deliveryPromise) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with a multiplier of 31 in the same order as equals, and a null
        // section adds 0, so an instance with all five sections null hashes to 0.
        var result = delivery?.hashCode() ?: 0
        result = 31 * result + (shipping?.hashCode() ?: 0)
        result = 31 * result + (buyerProtection?.hashCode() ?: 0)
        result = 31 * result + (legalWarrantyDetails?.hashCode() ?: 0)
        result = 31 * result + (deliveryPromise?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EcommerceInfoSection(delivery=$delivery, " +
                "shipping=$shipping, " +
                "buyerProtection=$buyerProtection, " +
                "legalWarrantyDetails=$legalWarrantyDetails, " +
                "deliveryPromise=$deliveryPromise)"
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<EcommerceInfoSection> {
            /**
             * Kotlin evaluates arguments left to right, so the five readInt calls line up with the
             * five flags from writeToParcel. A 0 yields null without consuming any further bytes.
             */
            override fun createFromParcel(parcel: Parcel) = EcommerceInfoSection(
                if (parcel.readInt() == 0) null else EcommerceSectionDelivery.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EcommerceSectionShipping.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EcommerceSectionBuyerProtection.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EcommerceLegalWarrantyDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EcommerceDeliveryPromise.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<EcommerceInfoSection?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<EcommerceInfoSection> = ParcelCreator
    }
}
