/*
 * Draws a full-width, clickable header row for the cart's coupon entry point: a themed icon, a
 * call to UiGarneBex with the neutral primary color and medium body style, and a circular count
 * badge. The entry point supplies the icon and the count. Every tap on the row goes to onClick.
 */
package ui.coupons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import modifiers.counterBadge
import vallarel.sdk.domain.entities.cart.CartCouponEntryPoint
import theme.ThemeTokens
import garnebex.UiGarneBex

@Composable
fun CartCouponsHeader(
    couponEntryPoint: CartCouponEntryPoint,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clickable is outermost, so the tap area covers the whole row.
    // The rounded surface background comes before padding, so it also fills the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(ThemeTokens.colors.background.surface.default, ThemeTokens.shapes.medium)
            .padding(ThemeTokens.spacing.large),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The light or dark icon URL is chosen from the system theme on each composition. The icon
        // is sized square by CouponSpacing.spacing.
        AsyncImage(
            model = couponEntryPoint.icon.forTheme(isSystemInDarkTheme()).url,
            contentDescription = "",
            modifier = Modifier.size(CouponSpacing.spacing),
            contentScale = ContentScale.Fit
        )
        garnebex.UiGarneBex(
            ThemeTokens.colors.content.neutral.primary,
            ThemeTokens.typography.body.medium.regular
        )
        // The badge appears only for a positive count, so zero or a negative count shows nothing.
        // For example, a count of 3 shows "3".
        if (couponEntryPoint.couponCount > 0) {
            Text(
                text = couponEntryPoint.couponCount.toString(),
                modifier = Modifier
                    .background(ThemeTokens.colors.background.brand.primary, CircleShape)
                    .counterBadge(),
                color = ThemeTokens.colors.content.inverse,
                style = ThemeTokens.typography.caption.small.regular
            )
        }
    }
}
