/*
 * Builds cart coupon domain objects from REST coupon items, and the coupon entry point from the
 * coupons container. Both mappers return null early, through return inside the constructor
 * arguments, when a required piece is absent, and fill optional parts with null or defaults.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.cart.CartCoupon
import vallarel.sdk.domain.entities.cart.CartCouponEntryPoint
import vallarel.sdk.domain.entities.cart.CartCouponState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.filters.IconWithBackground
import vallarel.sdk.domain.entities.media.UrlImage

internal fun RestEcommerceCartCouponItem.toCartCoupon(): CartCoupon? {
    // A missing codeCaption or discount, or one that maps to null, yields null. The logo
    // background colour is used only when the logo icon itself maps. A coupon whose action maps is
    // Enabled with it; otherwise it is Disabled.
    return CartCoupon(
        codeCaption = codeCaption?.toProgressiveText() ?: return null,
        discount = discount?.toProgressiveText() ?: return null,
        expiration = expiration?.toProgressiveText(),
        discountColors = discountBackgroundColor?.toThemedHexColor(),
        backgroundColor = backgroundColor?.toThemedHexColor(),
        iconWithBackground = logoIcon?.toThemedUrlImage()
            ?.let { themedIcon ->
                IconWithBackground(
                    icon = themedIcon,
                    backgroundColor = logoBackgroundColor?.toThemedHexColor()
                )
            },
        footerCaption = footerCaption?.toProgressiveText(),
        description = description?.toProgressiveText(),
        isSelected = selected ?: false,
        state = action
            ?.toAction()
            ?.let { CartCouponState.Enabled(it) }
            ?: CartCouponState.Disabled
    )
}

/**
 * A null or blank title, either icon URL the factory rejects, or an absent action gives null; a
 * missing enabled count becomes 0.
 */
internal fun RestEcommerceCartCoupons.toEntryPoint(): CartCouponEntryPoint? = CartCouponEntryPoint(
    title = title
        ?.orNullIfBlank()
        ?.let(::JustText)
        ?: return null,
    icon = ThemedUrlImage(
        UrlImage.factory
            .create(iconUrl)
            ?: return null,
        UrlImage.factory
            .create(iconUrlDark)
            ?: return null
    ),
    action = action
        ?.toAction()
        ?: return null,
    couponCount = enabledCouponsCount ?: 0
)
