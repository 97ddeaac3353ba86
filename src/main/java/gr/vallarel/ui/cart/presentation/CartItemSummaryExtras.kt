/*
 * Holds up to three optional cart extras (a coupon entry point, a coins redemption bundle and a
 * help center flag) and carries them across a Parcel. writeToParcel and createFromParcel must use
 * the same order: coupon, coins, then the flag as an int. The init check also runs when the
 * creator rebuilds an instance, so no instance with nothing to show can exist.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartCouponEntryPoint
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionBundle

class CartItemSummaryExtras(
    val couponEntryPoint: CartCouponEntryPoint?,
    val coinsRedeem: LoyaltyRedemptionBundle?,
    val showHelpCenter: Boolean
) : CartItem() {
    init {
        // Throws IllegalArgumentException when all three are absent, e.g. (null, null, false),
        // whether the call comes from app code or from createFromParcel.
        require(couponEntryPoint != null || coinsRedeem != null || showHelpCenter) {
            "At least one of the extras should be shown"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(couponEntryPoint, flags)
        dest.writeParcelable(coinsRedeem, flags)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showHelpCenter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemSummaryExtras> = CartItemSummaryExtrasCreator()
    }

    class CartItemSummaryExtrasCreator : Parcelable.Creator<CartItemSummaryExtras> {
        override fun createFromParcel(parcel: Parcel): CartItemSummaryExtras {
            val couponEntryPoint = parcel.readParcelable<CartCouponEntryPoint>(
                    CartItemSummaryExtras::class.java.classLoader)
            val coinsRedeem = parcel.readParcelable<LoyaltyRedemptionBundle>(
                    CartItemSummaryExtras::class.java.classLoader)
            val showHelpCenter = parcel.readInt() != 0
            return CartItemSummaryExtras(couponEntryPoint, coinsRedeem, showHelpCenter)
        }

        override fun newArray(size: Int): Array<CartItemSummaryExtras?> = arrayOfNulls(size)
    }
}
