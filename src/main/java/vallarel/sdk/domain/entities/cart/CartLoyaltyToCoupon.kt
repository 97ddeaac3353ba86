/*
 * Parcelable root object that carries one coupon code as a plain, unchecked string.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject

@Parcelize
class CartLoyaltyToCoupon(val couponCode: String) :
    Parcelable, RootObject
