/*
 * Carries the cart's totals, shipping, promotion, messaging and checkout state, derives a few
 * convenience values from them, and parcels all of it. The parcel is a fixed sequence: booleans as
 * 1/0 ints, required objects through writeParcelable, nullable sub-objects as a 0/1 flag followed
 * by their body, and strings through writeString. The companion's creator reads that sequence back
 * field by field and passes it to the constructor. Any field added, removed or moved must
 * therefore change writeToParcel and createFromParcel together.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * allowsProceedToCheckout is the only var, so a value changed after construction is the one
 * writeToParcel sends.
 */
class CartSummary(
    val active: Boolean,
    val productCost: TotalCost,
    val totalCost: TotalCost,
    val shopCount: Int,
    val shippingCost: CartShippingCost,
    val discountCoupon: CartDiscountCoupon?,
    val promoCampaign: CartPromoCampaign?,
    val shippingCaption: CartShippingCaption?,
    val shippingExplanationSummary: ShippingExplanationSummary?,
    val deliveryPromise: DeliveryPromise?,
    val shipmentCount: String,
    val plusBundlePromo: PlusBundlePromo?,
    val plusShippingSection: PlusShippingSection?,
    val additionalServices: CartSummaryItem?,
    val loyaltyBundle: ExtendedBadge?,
    val message: CheckoutMessage?,
    var allowsProceedToCheckout: Boolean,
    val packaging: CartSummaryItem?,
    val deliveryAddress: String?,
    val hasPlusBundleAttached: Boolean,
    val withholding: CartSummaryItem?
) : RootObject {

    val hasDiscountCoupon: Boolean
        get() = discountCoupon != null

    val hasPromoCampaign: Boolean
        get() = promoCampaign != null

    /**
     * Picks the shipping amount from the CartShippingCost subtype: 0.0 for FreeShipping, the
     * discount field for DiscountedShippingCost, and cost for ShippingCost. The when has no else
     * branch, so these three types must cover every CartShippingCost for it to compile.
     */
    val shippingAmount: Double
        get() = when (shippingCost) {
            is FreeShipping -> 0.0
            is DiscountedShippingCost -> shippingCost.discount
            is ShippingCost -> shippingCost.cost
        }

    companion object {
        private val ParcelCreator = object : Parcelable.Creator<CartSummary> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Any nonzero int reads as true, matching the 1/0 written for active.
                val active = readInt() != 0
                // productCost, totalCost and shippingCost come back nullable from readParcelable
                // and are forced with !! at construction. A null written for any of them makes
                // reading throw NullPointerException.
                val productCost = readParcelable<TotalCost>(CartSummary::class.java.classLoader)
                val totalCost = readParcelable<TotalCost>(CartSummary::class.java.classLoader)
                val shopCount = readInt()
                val shippingCost = readParcelable<CartShippingCost>(CartSummary::class.java.classLoader)
                // Each optional object follows the same pattern. A 0 flag yields null and nothing
                // more is read; otherwise the object's own creator reads its body from the current
                // position.
                val discountCoupon = when(readInt()){
                    0 -> null
                    else -> CartDiscountCoupon.CREATOR.createFromParcel(this)
                }
                val promoCampaign = when(readInt()){
                    0 -> null
                    else -> CartPromoCampaign.CREATOR.createFromParcel(this)
                }
                val shippingCaption = when (readInt()) {
                    0 -> null
                    else -> CartShippingCaption.CREATOR.createFromParcel(this)
                }
                val shippingExplanationSummary = when (readInt()) {
                    0 -> null
                    else -> ShippingExplanationSummary.CREATOR.createFromParcel(this)
                }
                val deliveryPromise = when (readInt()) {
                    0 -> null
                    else -> DeliveryPromise.CREATOR.createFromParcel(this)
                }
                // shipmentCount is required, but readString can return null, and the !! at
                // construction turns that into a NullPointerException.
                val shipmentCount = readString()

                val plusBundlePromo = when (readInt()) {
                    0 -> null
                    else -> PlusBundlePromo.CREATOR.createFromParcel(this)
                }
                val plusShippingSection = when (readInt()) {
                    0 -> null
                    else -> PlusShippingSection.CREATOR.createFromParcel(this)
                }
                // additionalServices, packaging and withholding share the CartSummaryItem type, so
                // only their position in the sequence tells them apart.
                val additionalServices = when (readInt()) {
                    0 -> null
                    else -> CartSummaryItem.CREATOR.createFromParcel(this)
                }
                val loyaltyBundle = when (readInt()) {
                    0 -> null
                    else -> ExtendedBadge.CREATOR.createFromParcel(this)
                }

                val message = when (readInt()) {
                    0 -> null
                    else -> CheckoutMessage.CREATOR.createFromParcel(this)
                }

                // This flag is passed to the allowsProceedToCheckout parameter. It sits after
                // message and before packaging because that is where writeToParcel puts it.
                val allowsEditing = readInt() != 0

                val packaging = when (readInt()) {
                    0 -> null
                    else -> CartSummaryItem.CREATOR.createFromParcel(this)
                }

                // deliveryAddress is nullable and read without a check, since writeString and
                // readString carry a null through unchanged.
                val deliveryAddress = readString()

                val hasPlusBundleAttached = readInt() != 0

                val withholding = when(readInt()) {
                    0 -> null
                    else -> CartSummaryItem.CREATOR.createFromParcel(this)
                }

                // Arguments are positional in constructor order. For example, allowsEditing is the
                // seventeenth argument and fills allowsProceedToCheckout.
                CartSummary(
                    active,
                    productCost!!,
                    totalCost!!,
                    shopCount,
                    shippingCost!!,
                    discountCoupon,
                    promoCampaign,
                    shippingCaption,
                    shippingExplanationSummary,
                    deliveryPromise,
                    shipmentCount!!,
                    plusBundlePromo,
                    plusShippingSection,
                    additionalServices,
                    loyaltyBundle,
                    message,
                    allowsEditing,
                    packaging,
                    deliveryAddress,
                    hasPlusBundleAttached,
                    withholding
                )
            }

            override fun newArray(size: Int): Array<CartSummary?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CartSummary> = ParcelCreator
    }

    override fun describeContents() = 0

    /**
     * Writes in exactly the order createFromParcel reads. Example: an active cart with no coupon
     * but a promo campaign starts 1, productCost, totalCost, shopCount, shippingCost, 0, 1, promo
     * body.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (active) 1 else 0)
        writeParcelable(productCost, flags)
        writeParcelable(totalCost, flags)
        writeInt(shopCount)
        writeParcelable(shippingCost, flags)

        when (discountCoupon) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                discountCoupon.writeToParcel(this, flags)
            }
        }

        when(promoCampaign){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                promoCampaign.writeToParcel(this, flags)
            }
        }

        when (shippingCaption) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                shippingCaption.writeToParcel(this, flags)
            }
        }

        when (shippingExplanationSummary) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                shippingExplanationSummary.writeToParcel(this, flags)
            }
        }

        when (deliveryPromise) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                deliveryPromise.writeToParcel(this, flags)
            }
        }

        // Written without a presence flag, because the reader assumes a non-null value here.
        writeString(shipmentCount)

        when (plusBundlePromo) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                plusBundlePromo.writeToParcel(this, flags)
            }
        }

        when (plusShippingSection) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                plusShippingSection.writeToParcel(this, flags)
            }
        }

        when (additionalServices) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                additionalServices.writeToParcel(this, flags)
            }
        }

        when (loyaltyBundle) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                loyaltyBundle.writeToParcel(this, flags)
            }
        }

        when (message) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                message.writeToParcel(this, flags)
            }
        }

        writeInt(if (allowsProceedToCheckout) 1 else 0)

        when (packaging) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                packaging.writeToParcel(this, flags)
            }
        }

        writeString(deliveryAddress)

        writeInt(if (hasPlusBundleAttached) 1 else 0)

        when (withholding) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                withholding.writeToParcel(this, flags)
            }
        }
        // dest.run returns its last expression, so this makes the block, and with it the
        // expression-bodied override, evaluate to Unit.
        Unit
    }
}
