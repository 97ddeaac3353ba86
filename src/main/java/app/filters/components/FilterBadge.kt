/*
 * Shows a badge with the theme's extra-small horizontal and small vertical text padding, and
 * passes the caller's modifier through.
 */
package app.filters.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badges.Badge
import badges.BadgeAttributes
import badges.BadgeUiItem
import theme.AppTheme

@Composable
 fun FilterBadge(badge: BadgeUiItem, modifier: Modifier = Modifier) {
    // The padding is fixed here, so callers cannot change it through this function.
    Badge(
        uiItem = badge,
        modifier = modifier,
        attributes = BadgeAttributes.badgeAttributes(
            textPaddingStart = AppTheme.spacing.extraSmall,
            textPaddingEnd = AppTheme.spacing.extraSmall,
            textPaddingTop = AppTheme.spacing.small,
            textPaddingBottom = AppTheme.spacing.small
        )
    )
}
