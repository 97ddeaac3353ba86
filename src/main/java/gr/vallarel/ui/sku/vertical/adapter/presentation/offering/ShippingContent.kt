/*
 * Wraps a shipping cost, label and icon, built either from an EcommerceSectionShipping or from a
 * Parcel. The companion also turns a CartShippingCost into display text: either the given
 * free-shipping string or a plus-prefixed description or formatted amount.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import app.fragment.CurrencyFormatter
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.cart.CartShippingCost
import vallarel.sdk.domain.entities.cart.DiscountedShippingCost
import vallarel.sdk.domain.entities.cart.FreeShipping
import vallarel.sdk.domain.entities.cart.ShippingCost
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.EcommerceSectionShipping

class ShippingContent(
    val shippingCost: CartShippingCost?,
    val shippingLabel: String?,
    private val shippingIcon: ThemedUrlImage?
) : RootObject, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingContent> {
            override fun createFromParcel(parcel: Parcel): ShippingContent {
                return ShippingContent(
                    parcel.readParcelable(ShippingContent::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(ShippingContent::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ShippingContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when shipping is null. Otherwise it copies the receiver's shippingCost,
         * label and icon into a new instance.
         */
        fun fromEcommerceSection(shipping: EcommerceSectionShipping?): ShippingContent? {
            return shipping?.run {
                ShippingContent(
                    shippingCost = shippingCost,
                    shippingLabel = label,
                    shippingIcon = icon
                )
            }
        }

        fun formatShippingCost(
            shippingFree: String,
            shippingCost: CartShippingCost?,
            currencyFormatter: CurrencyFormatter
        ): String {
            // The when has no else, so CartShippingCost must be a sealed type covered by these
            // three cases. A null cost yields an empty string. A text label is preferred over the
            // formatted amount, so a ShippingCost with no description and a cost of 3.5 gives "+"
            // followed by the formatter's text for 3.5.
            return shippingCost?.let {
                when (it) {
                    is FreeShipping -> shippingFree
                    is ShippingCost -> "+${it.description
                        ?: currencyFormatter.format(it.cost)}"
                    is DiscountedShippingCost -> "+${it.discountLabel
                        ?: currencyFormatter.format(it.discount)}"
                }
            } ?: ""
        }
    }

    /**
     * The order cost, label, icon must match createFromParcel. The label is written with
     * writeString, so a null label survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(shippingCost, flags)
        dest.writeString(shippingLabel)
        dest.writeParcelable(shippingIcon, flags)
    }

    override fun describeContents() = 0
}
