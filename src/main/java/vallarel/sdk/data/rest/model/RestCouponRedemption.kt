/*
 * Holds the parsed coupon redemption payload and converts it into a domain CouponRedemption. It
 * chooses either a redemption with a coupon list or an empty one with an image and text, and both
 * need a manual coupon entry.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapOrNull
import vallarel.sdk.data.rest.model.toCartCoupon as toDomainCartCoupon
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CouponRedemption
import vallarel.sdk.domain.entities.cart.EmptyCouponRedemption
import vallarel.sdk.domain.entities.cart.InitialCouponRedemption

@JsonObject
class RestCouponRedemption(
    @JsonField(name = ["submit_button"])
    var submitButton: RestButton? = null,
    @JsonField(name = ["coupons_list"])
    var coupons: List<RestEcommerceCartCouponItem?> = listOf(),
    @JsonField(name = ["background_image"])
    var image: RestIcon? = null,
    @JsonField(name = ["description"])
    var description: RestText? = null,
    @JsonField(name = ["manual_redemption"])
    var manualRedemption: RestManualCouponRedemption? = null
) {

    /**
     * Lets a nullable list element be mapped with a safe call: a null item gives null, and a
     * present item goes to the imported toCartCoupon.
     */
    private fun RestEcommerceCartCouponItem?.toCartCoupon() = this?.toDomainCartCoupon()

    fun toCouponRedemption(): CouponRedemption? {
        // Without a manual entry the result is null. If mapOrNull gives a non-null list, the
        // function returns at that point, and the result is null when the submit button does not
        // map. The empty variant with image and text is tried only when mapOrNull returns null.
        manualRedemption?.toManualCouponEntry()?.let { manualCouponEntry ->
            // If there are Possible Coupons
            coupons.mapOrNull { it.toCartCoupon() }?.let { list ->
                return submitButton?.toThemedButton()?.let {
                    InitialCouponRedemption(
                        manualCouponEntry,
                        it,
                        list
                    )
                }
            }
            // If there are NO Possible Coupons
            image?.toThemedUrlImage()?.let { image ->
                description?.toProgressiveText()?.let { text ->
                    return EmptyCouponRedemption(
                        manualCouponEntry,
                        image,
                        text
                    )
                }
            }
        }
        return null
    }

}
