/*
 * Holds one cart coupon's texts, optional action, themed colours and optional icon as a parcelable
 * cart entry. Each colour or icon is resolved for day or night only when asked. Whether the
 * description and expiration rows show follows from whether those texts are non-blank.
 */
package gr.vallarel.ui.cart.presentation

import cq.backgroundColorOf
import cq.textColorOf
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * The two visibility flags default from the texts, so an expiration of "" or "   " gives
 * shouldShowExpirationDate false.
 */
@Parcelize
data class CartCouponItemUiItem(
        val discount: String,
        val code: String,
        val description: String,
        val expiration: String,
        val action: Action? = null,
        private val discountColors: ThemedBlockColors,
        private val borderColor: ThemedHexColor,
        private val trailingIcon: ThemedUrlImage? = null,
        // Not written to the parcel; recomputed from the texts when restored.
        @IgnoredOnParcel val shouldShowDescription: Boolean = description.isNotBlank(),
        @IgnoredOnParcel val shouldShowExpirationDate: Boolean = expiration.isNotBlank()
) : RootObject {

    /**
     * Returns null when no trailing icon was given; otherwise the result depends on what the
     * themed image yields for that mode.
     */
    fun getTrailingIconUrl(isNightModeEnabled: Boolean): String? {
        return trailingIcon?.c(isNightModeEnabled)?.e()
    }

    fun getDiscountTextColor(isNightModeEnabled: Boolean): HexColor {
        return discountColors.textColorOf(isNightModeEnabled)
    }

    fun getDiscountBackgroundColor(isNightModeEnabled: Boolean): HexColor {
        return discountColors.backgroundColorOf(isNightModeEnabled)
    }

    fun getBorderColor(isNightModeEnabled: Boolean): HexColor {
        return borderColor.a(isNightModeEnabled)
    }
}
