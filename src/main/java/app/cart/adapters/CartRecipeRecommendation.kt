/*
 * Renders a section of mini vertical items inside a padded cart surface. The section's title and
 * items go to the list, and each item's action is forwarded to the caller's click handler.
 */
package app.cart.adapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.search.MiniVerticalItems
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems
import app.cart.ui.CartItemSurface
import theme.AppThemeTokens
import theme.ThemeTokens

@Composable
internal fun ViewHolderContent(
    items: ContentSectionMiniVerticalItems?,
    onClickListener: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null section renders nothing, so no empty padded surface is shown.
    if (items != null) {
        CartItemSurface(
            modifier = modifier,
            contentPadding = PaddingValues(AppThemeTokens.spacing.horizontalMargin)
        ) {
            MiniVerticalItems(
                title = items.title,
                miniItemList = items.items,
                onClickListener = onClickListener,
                modifier = Modifier.background(ThemeTokens.colors.surface.background)
            )
        }
    }
}
