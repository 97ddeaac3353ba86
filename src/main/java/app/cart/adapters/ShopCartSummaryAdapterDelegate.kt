/*
 * Composables for one line of a shop's cart summary. A small secondary-colored label, which can
 * carry tappable links, is followed in the same row by the cost in primary body style. The cost is
 * formatted with the given CurrencyFormatter and left out when the formatted text is blank.
 */
package app.cart.adapters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.util.orNullIfBlank
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartSummaryItem
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import theme.VallarelThemeTokens

@Composable
internal fun ShopCartSummaryLabel(
    text: ProgressiveText,
    onAction: (Action) -> Unit
) {
    // Link taps inside the label are forwarded as Actions to onAction.
    UiGarneBex(
        text = text,
        color = VallarelThemeTokens.colors.text.secondary,
        style = VallarelThemeTokens.typography.label.small.regular,
        onLinkClick = onAction
    )
}

@Composable
internal fun UiShopCartSummaryLine(
    item: CartSummaryItem,
    currencyFormatter: CurrencyFormatter,
    onAction: (Action) -> Unit
) {
    // A formatted cost that is empty or only whitespace becomes null, and the row then shows only
    // the label.
    val costText =
        item.cost.priceText(currencyFormatter).orNullIfBlank()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShopCartSummaryLabel(
            text = item.label,
            onAction = onAction
        )

        costText?.let {
            // The cost text gets no link handler, unlike the label.
            UiGarneBex(
                text = JustText(it, null),
                color = VallarelThemeTokens.colors.text.primary,
                style = VallarelThemeTokens.typography.body.medium.regular
            )
        }
    }
}
