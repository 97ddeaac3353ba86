/*
 * Builds the cart's extras as a column of up to three tappable rows, each laid out by the private
 * ExtrasRow, which gives the full-width padded click target. The caller's callbacks carry out each
 * tap: the coupon row passes its own action to onAction, while the coin and help centre rows call
 * their own lambdas.
 */
package coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartCouponEntryPoint
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemptionCartInfo

/**
 * The order summary's extras, each row shown only when present: the coupon entry (opens its
 * action), the coin redemption (its cart message and action text) and the help centre entry.
 */
@Composable
fun CartCouponSection(
    sectionProps: CartCouponEntryPoint?,
    loyaltyRedemption: LoyaltyRedemptionCartInfo?,
    showHelpCenter: Boolean,
    onRedeemCoinsClick: () -> Unit,
    onAction: (Action) -> Unit,
    onHelpCenterClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null coupon entry point leaves out the whole row, click target included.
        sectionProps?.let { coupons ->
            ExtrasRow(onClick = { onAction(coupons.action) }) {
                // The icon url is picked for the current system dark or light mode, so switching
                // the mode swaps the image url.
                AsyncImage(
                    model = coupons.icon.forTheme(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                // weight(1f) lets the title take the width left over and pushes the count to the
                // row's end; actions inside the progressive text go to the same onAction as the
                // row.
                UiProgressiveText(
                    coupons.title,
                    ThemeTokens.colors.text.neutral.primary,
                    ThemeTokens.typography.body.medium.regular,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                    onAction = onAction,
                )
                // A count of zero or less shows no number at all rather than a "0".
                if (coupons.couponCount > 0) {
                    Text(
                        text = coupons.couponCount.toString(),
                        color = ThemeTokens.colors.text.accent.primary,
                        style = ThemeTokens.typography.body.medium.medium,
                    )
                }
            }
        }
        loyaltyRedemption?.let { coins ->
            ExtrasRow(onClick = onRedeemCoinsClick) {
                // The coin icon is optional; its url is passed as null when the entry has none.
                AsyncImage(model = coins.icon?.url, contentDescription = null, modifier = Modifier.size(24.dp))
                Text(
                    text = coins.message,
                    color = ThemeTokens.colors.text.neutral.primary,
                    style = ThemeTokens.typography.body.medium.regular,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                )
                Text(
                    text = coins.action,
                    color = ThemeTokens.colors.text.accent.primary,
                    style = ThemeTokens.typography.body.medium.medium,
                )
            }
        }
        // The help centre row uses a fixed string resource and has no icon or trailing text.
        if (showHelpCenter) {
            ExtrasRow(onClick = onHelpCenterClick) {
                Text(
                    text = stringResource(R.string.help_center_entry),
                    color = ThemeTokens.colors.text.neutral.primary,
                    style = ThemeTokens.typography.body.medium.regular,
                )
            }
        }
    }
}

@Composable
private fun ExtrasRow(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Padding comes after clickable, so the padded area counts as part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}
