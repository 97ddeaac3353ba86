package app.filters.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badges.Badge
import badges.BadgeAttributes
import badges.BadgeUiItem
import theme.AppTheme

/**
 * Badge with fixed theme padding, extra small horizontally and small vertically.
 */
@Composable
 fun FilterBadge(badge: BadgeUiItem, modifier: Modifier = Modifier) {
    Badge(
        badge = badge,
        modifier = modifier,
        attrs = BadgeAttributes.badgeAttributes(
            paddingStart = AppTheme.spacing.extraSmall,
            paddingEnd = AppTheme.spacing.extraSmall,
            paddingTop = AppTheme.spacing.small,
            paddingBottom = AppTheme.spacing.small
        )
    )
}
