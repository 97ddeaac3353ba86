package vallarel.sdk.domain.entities.cart

import android.os.Parcelable

/**
 * This interface represents the different types of redemption that may occur to someone's cart's coupon.
 */
interface CouponRedemption: Parcelable {
    val manualRedemption: ManualCouponEntry
}
