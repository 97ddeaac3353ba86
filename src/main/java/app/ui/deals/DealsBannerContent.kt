/*
 * Draws a cart deals banner as one vertically centred row with even spacing: an optional content
 * icon, the content text, then optional action text and icon. Each optional part is skipped when
 * its field on the item is null. Each icon takes its URL from the variant that matches the current
 * system theme.
 */
package app.ui.deals

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import vallarel.sdk.domain.entities.cart.CartDealsBanner

/**
 * A cart line's deals banner inside its callout: the content icon and text, then the action text
 * and icon when the banner has them.
 */
@Composable
fun DealsBannerContent(item: CartDealsBanner, modifier: Modifier = Modifier) {
    // Read once so both icons use the same theme variant; a system theme change recomposes the row
    // and picks the other URLs.
    val isDark = isSystemInDarkTheme()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(DealsBannerDimens.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.contentIcon?.let {
            // A null contentDescription marks the icon as decorative for accessibility services.
            AsyncImage(model = it.forTheme(isDark).url, contentDescription = null, modifier = Modifier.size(DealsBannerDimens.iconSize))
        }
        // Weight 1 gives the text all the width the fixed-size parts leave, which pushes the
        // action text and icon to the end of the row.
        UiGarneBex(
            text = item.contentText,
            style = VallarelThemeTokens.typography.body.small.regular,
            modifier = Modifier.weight(1f),
        )
        item.actionText?.let {
            UiGarneBex(text = it, style = VallarelThemeTokens.typography.body.small.medium)
        }
        item.actionIcon?.let {
            AsyncImage(model = it.forTheme(isDark).url, contentDescription = null, modifier = Modifier.size(DealsBannerDimens.horizontalPadding))
        }
    }
}
