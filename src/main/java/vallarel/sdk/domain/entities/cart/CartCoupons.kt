package vallarel.sdk.domain.entities.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents a list of coupons.
 */
@Parcelize
data class CartCoupons(
    val title: NonBlankString,
    val expanded: Boolean,
    val coupons: List<CartCoupon>,
    val icon: ThemedUrlImage,
    val couponCount: Int,
    val inputTitle: NonBlankString?
) : Parcelable, RootObject
