/*
 * Holds the values shown in a product's ecommerce section (price, delivery, shipping cost text,
 * buyer protection tips), plus a shipping content object and a promo banner, and carries them
 * through an Android Parcel. The companion's create builds an instance from an
 * EcommerceInfoSection, using shippingCostText and discountOf to turn the shipping cost variant
 * into a display string and a discount amount. Afterwards updateShipping can swap content and
 * banner from a ShippingInfo; these two are the only properties that can change after
 * construction. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, with an int presence flag before content and banner.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.cart.CartShippingCost
import vallarel.sdk.domain.entities.cart.DiscountedShippingCost
import vallarel.sdk.domain.entities.cart.FreeShipping
import vallarel.sdk.domain.entities.cart.ShippingCost
import vallarel.sdk.domain.entities.sku.EcommerceInfoSection
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo

class EcommerceSkuSectionContent(
    val price: Double = 0.0,
    val deliveryLabel: String = "",
    val deliveryValue: String = "",
    val shippingLabel: String = "",
    val shippingFinalPrice: String = "",
    val freeShipping: Boolean = false,
    val shippingDiscount: Double = 0.0,
    val safetyHeaderText: String = "",
    val safetyValueText: String = "",
    val safetyTipsList: List<String> = emptyList(),
    content: EcommerceVallarelPlusShippingContent? = EcommerceVallarelPlusShippingContent(),
    banner: EcommerceVallarelPlusPromoBanner? = EcommerceVallarelPlusPromoBanner()
) : RootObject {

    /**
     * Starts as a default instance unless the caller passes another value or null; only
     * updateShipping can replace it afterwards.
     */
    var content = content
        private set

    var banner = banner
        private set

    /**
     * Replaces content and banner together, even when shippingInfo is null, because both create
     * calls still run and the banner receives a null promoBanner.
     */
    fun updateShipping(shippingInfo: ShippingInfo?) {
        content = EcommerceVallarelPlusShippingContent.create(shippingInfo)
        banner = EcommerceVallarelPlusPromoBanner.create(shippingInfo?.promoBanner)
    }

    override fun describeContents() = 0

    /**
     * The write order here is the read order in CREATOR, so adding or moving a field means
     * changing both places. freeShipping is stored as 1 or 0 and is read back as "not zero".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(price)
        dest.writeString(deliveryLabel)
        dest.writeString(deliveryValue)
        dest.writeString(shippingLabel)
        dest.writeString(shippingFinalPrice)
        dest.writeInt(if (freeShipping) 1 else 0)
        dest.writeDouble(shippingDiscount)
        dest.writeString(safetyHeaderText)
        dest.writeString(safetyValueText)
        dest.writeStringList(safetyTipsList)
        // Each optional value is preceded by a presence flag
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The safe call stays because content is a mutable property, so Kotlin cannot
            // smart-cast it after the null check.
            content?.writeToParcel(dest, flags)
        }

        if (banner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            banner?.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EcommerceSkuSectionContent> {
            // Reads values in the exact order writeToParcel wrote them. Each !! throws if a string
            // or the list comes back null. A flag of 0 makes content or banner null instead of a
            // default instance.
            override fun createFromParcel(source: Parcel): EcommerceSkuSectionContent {
                return EcommerceSkuSectionContent(
                    price = source.readDouble(),
                    deliveryLabel = source.readString()!!,
                    deliveryValue = source.readString()!!,
                    shippingLabel = source.readString()!!,
                    shippingFinalPrice = source.readString()!!,
                    freeShipping = source.readInt() != 0,
                    shippingDiscount = source.readDouble(),
                    safetyHeaderText = source.readString()!!,
                    safetyValueText = source.readString()!!,
                    safetyTipsList = source.createStringArrayList()!!,
                    content = if (source.readInt() != 0) EcommerceVallarelPlusShippingContent.CREATOR.createFromParcel(source) else null,
                    banner = if (source.readInt() != 0) EcommerceVallarelPlusPromoBanner.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<EcommerceSkuSectionContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Missing delivery, shipping or buyer protection parts fall back to empty strings or an
         * empty list, and content and banner keep their defaults. For example, a
         * DiscountedShippingCost with totalCost 3.5 and discount 1.5 and a priceFormat of "%.2f"
         * gives shippingFinalPrice "3.50" in a locale that uses a dot, freeShipping false and
         * shippingDiscount 1.5.
         */
        fun create(shippingFree: String, priceFormat: String, price: Double, ecommerceInfoSection: EcommerceInfoSection): EcommerceSkuSectionContent {
            return EcommerceSkuSectionContent(
                price = price,
                deliveryLabel = ecommerceInfoSection.delivery?.label ?: "",
                deliveryValue = ecommerceInfoSection.delivery?.value ?: "",
                shippingLabel = ecommerceInfoSection.shipping?.label ?: "",
                shippingFinalPrice = shippingCostText(shippingFree, priceFormat, ecommerceInfoSection.shipping?.shippingCost),
                freeShipping = ecommerceInfoSection.shipping?.shippingCost == FreeShipping,
                shippingDiscount = discountOf(ecommerceInfoSection.shipping?.shippingCost),
                safetyHeaderText = ecommerceInfoSection.buyerProtection?.headerText ?: "",
                safetyValueText = ecommerceInfoSection.buyerProtection?.valueText ?: "",
                safetyTipsList = ecommerceInfoSection.buyerProtection?.tips ?: emptyList()
            )
        }

        /**
         * The when has no else branch, so these three types cover every CartShippingCost. A free
         * cost returns the caller's shippingFree text unchanged, the two paid kinds format
         * totalCost with priceFormat in the default locale, and null gives an empty string.
         */
        fun shippingCostText(shippingFree: String, priceFormat: String, shippingCost: CartShippingCost?): String {
            if (shippingCost == null) {
                return ""
            }

            return when (shippingCost) {
                is FreeShipping -> shippingFree
                is ShippingCost -> String.format(priceFormat, shippingCost.totalCost)
                is DiscountedShippingCost -> String.format(priceFormat, shippingCost.totalCost)
            }
        }

        /**
         * Only DiscountedShippingCost gives a non-zero result, so free, plain and missing costs
         * all report 0.0.
         */
        fun discountOf(shippingCost: CartShippingCost?): Double {
            if (shippingCost == null) {
                return 0.0
            }

            return when (shippingCost) {
                is FreeShipping -> 0.0
                is ShippingCost -> 0.0
                is DiscountedShippingCost -> shippingCost.discount
            }
        }

    }

}
