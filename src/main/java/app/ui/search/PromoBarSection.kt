/*
 * Draws a promo bar section as one row: an optional themed icon followed by the bar's text, over
 * the section's background colour. The section is drawn as given, with no mapping step. Only its
 * action decides whether the bar responds to taps.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coreui.tools.toColor
import garnebex.UiGarneBex
import imageloading.RemoteImage
import theme.VallarelThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionPromoBar

/**
 * A promo bar: its icon and text on its background colour; a tap hands the bar's action on.
 */
@Composable
fun PromoBarSection(
    section: ContentSectionPromoBar,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held in a local val so the enabled check and the click lambda read the same value.
    val action = section.action
    // Order matters here. Background comes first, so the colour fills behind the padding.
    // Clickable comes before padding, so the padded area is tappable too. With no action the row
    // is disabled and onAction is never called.
    Row(
        modifier = modifier
            .background(section.backgroundColor.toColor())
            .clickable(enabled = action != null) { action?.let(onAction) }
            .padding(
                horizontal = VallarelThemeTokens.spacing.medium,
                vertical = VallarelThemeTokens.spacing.small
            ),
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is left out when null, and the text then starts at the padding edge.
        section.icon?.let { icon ->
            RemoteImage(
                model = icon.forTheme(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        // The text always uses the primary content colour, whatever the section's background
        // colour is.
        UiGarneBex(
            text = section.text,
            color = VallarelThemeTokens.colors.content.text.primary,
            style = VallarelThemeTokens.typography.body.medium.regular,
        )
    }
}
