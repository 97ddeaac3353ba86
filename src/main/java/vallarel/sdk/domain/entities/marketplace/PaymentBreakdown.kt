/*
 * Holds a detailed payment breakdown: the method, product, shipping and cash-on-delivery costs,
 * several discounts, the charged and paid totals, and optional installments. Only shippingCost and
 * totalChargedCost can be read from outside. writeToParcel emits the method name, eleven doubles
 * and a marked installments block, and CREATOR reads them back by position into the constructor.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.PaymentMethod2
import vallarel.sdk.domain.entities.RootObject

class PaymentBreakdown(
    private val paymentMethod: PaymentMethod2 = PaymentMethod2.OTHER,
    private val totalProductCost: Double = 0.0,
    val shippingCost: Double = 0.0,
    private val codCost: Double = 0.0,
    private val loyaltyDiscount: Double = 0.0,
    private val freeShippingDiscount: Double = 0.0,
    private val couponDiscount: Double = 0.0,
    private val campaignDiscount: Double = 0.0,
    @get:JvmName("getTotalChargedCost")
    val totalChargedCost: Double = 0.0,
    private val totalRefundsDiscount: Double = 0.0,
    private val totalPayed: Double = 0.0,
    private val replacementDiscount: Double = 0.0,
    private val installments: Installments? = null
) : RootObject {

    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel layout. The doubles carry no labels, so adding or
     * moving a field means changing the matching readDouble in createFromParcel, or values land
     * silently in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod.name)
        dest.writeDouble(totalProductCost)
        dest.writeDouble(shippingCost)
        dest.writeDouble(codCost)
        dest.writeDouble(loyaltyDiscount)
        dest.writeDouble(freeShippingDiscount)
        dest.writeDouble(couponDiscount)
        dest.writeDouble(campaignDiscount)
        dest.writeDouble(totalChargedCost)
        dest.writeDouble(totalRefundsDiscount)
        dest.writeDouble(totalPayed)
        dest.writeDouble(replacementDiscount)
        installments.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentBreakdown> {
        override fun createFromParcel(parcel: Parcel) =
            PaymentBreakdown(
                PaymentMethod2.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt().let {
                    // Zero means no installments. Any other marker passes the rest of the parcel
                    // to Installments' own creator.
                    when (it) {
                        0 -> null
                        else -> Installments.CREATOR.createFromParcel(parcel)
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<PaymentBreakdown>(size)
    }
}
