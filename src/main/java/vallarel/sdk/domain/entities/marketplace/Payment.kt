/*
 * Holds how an order was paid: a payment method plus the product, cash-on-delivery, shipping and
 * total costs. It copies them through a Parcel as the method's enum constant name followed by four
 * doubles in constructor order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.PaymentMethod2
import vallarel.sdk.domain.entities.RootObject

class Payment(
    private val paymentMethod: PaymentMethod2 = PaymentMethod2.OTHER,
    private var productCost: Double = 0.0,
    private var cashOnDeliveryCost: Double = 0.0,
    private var shippingCost: Double = 0.0,
    private var totalCost: Double = 0.0
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod.name)
        dest.writeDouble(productCost)
        dest.writeDouble(cashOnDeliveryCost)
        dest.writeDouble(shippingCost)
        dest.writeDouble(totalCost)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        /**
         * Arguments are read by position, so their order must match the writes. valueOf throws if
         * the method name is not a PaymentMethod2 constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            Payment(
                PaymentMethod2.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )

        override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
    }
}
