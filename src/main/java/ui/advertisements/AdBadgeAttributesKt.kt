/*
 * Supplies the default icon spacing, corner shape and badge attributes for ad badges, which
 * AdBadge and setupAdBadge hand to the shared badge renderer.
 */
package ui.advertisements

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badges.BadgeAttributes
import theme.ThemeTokens

/**
 * Default gap after the icon; setupAdBadge falls back to it when the selected badge item has no
 * icon width.
 */
internal val badgeSpacing = 16.dp

// Only the top-start corner of the ad badge is rounded.
internal val badgeShape = RoundedCornerShape(
    topStart = 4.dp,
    topEnd = 0.dp,
    bottomEnd = 0.dp,
    bottomStart = 0.dp
)

/**
 * Only the icon end padding and the shape vary per call; the text padding stays 8dp horizontally
 * and 4dp vertically.
 */
@Composable
internal fun adBadgeAttributes(
    spacing: Dp = badgeSpacing,
    shape: CornerBasedShape = badgeShape
) = BadgeAttributes.badgeAttributes(
    iconPaddingStart = 8.dp,
    iconPaddingEnd = spacing,
    textPaddingStart = 8.dp,
    textPaddingEnd = 8.dp,
    textPaddingTop = 4.dp,
    textPaddingBottom = 4.dp,
    textStyle = ThemeTokens.typography.label.small.regular,
    shape = shape
)
