/*
 * Renders a section title row, with the title on the left and, when the section has items, their
 * themed buttons on the right. Title link taps and button clicks both go to the same onAction
 * callback, which does nothing by default. The row is padded at start, end and top but not at the
 * bottom.
 */
package gr.vallarel.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.listing.HeaderAction
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle
import theme.ThemeTokens
import ui.themedbutton.UiThemedButton
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText

@Composable
fun UiContentSectionListingTitle(
    section: ContentSectionListingTitle,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit = {}
) {
    val colors = ThemeTokens.colors
    val spacing = ThemeTokens.spacing
    val typography = ThemeTokens.typography

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = spacing.horizontal,
                end = spacing.horizontal,
                top = spacing.vertical,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UiGarneBex(
            text = section.title,
            modifier = Modifier.weight(1f),
            color = colors.text.primary,
            style = typography.title.large.style,
            maxLines = 2,
            onLinkClick = onAction
        )
        // An empty item list skips both the spacer and the button row, so the title fills the row.
        if (section.items.isNotEmpty()) {
            Spacer(modifier = Modifier.width(spacing.horizontal))
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.vertical),
                verticalAlignment = Alignment.Top
            ) {
                section.items.forEach { item ->
                    item.button?.let {
                        UiThemedButton(
                            button = it,
                            onClick = { item.invokeHeaderAction(onAction = onAction) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Clicking a button whose header action is null does nothing.
 */
private fun HeaderAction.invokeHeaderAction(onAction: (Action) -> Unit) {
    action?.let { onAction(it) }
}
