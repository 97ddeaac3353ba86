/*
 * Draws a ContentSectionTitleWithValue as one full-width row inside themedSectionContainer: the
 * title on the leading side and the value on the trailing side, both in small regular body text.
 * Links in either text are forwarded to onAction. The section's container, background and padding
 * go unconverted to the container helper, which hands back padding for the row.
 */
package coreui.sectiontitle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithValue
import garnebex.UiGarneBex as GarneBex
import theme.AppTheme

@Composable
fun UiContentSectionTitleWithValue(
    section: ContentSectionTitleWithValue,
    onAction: (Action) -> Unit
) {
    // The row applies the padding passed back by the container first, then fills the width left
    // inside it.
    themedSectionContainer(
        modifier = Modifier.fillMaxWidth(),
        container = section.container,
        backgroundColor = section.background,
        padding = section.padding,
        content = { innerPaddingValues ->
            val modifier = Modifier
                .padding(innerPaddingValues)
                .fillMaxWidth()
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, true) makes the title take all the width the value leaves, so the
                // value sits at the trailing edge even when the title is short. An overflowing
                // title ellipsizes.
                GarneBex.ProgressiveText(
                    progressiveText = section.title,
                    color = AppTheme.colors.content.text.primary,
                    style = AppTheme.typography.body.small.regular,
                    modifier = Modifier.weight(1f, true),
                    textAlignment = TextAlign.Start,
                    textOverflow = TextOverflow.Ellipsis,
                    onAction = onAction
                )

                // With no weight, the Row measures the value first at its natural width, so a long
                // value keeps its one line and the title gets less room. The value ellipsizes only
                // when it alone is wider than the row.
                GarneBex.ProgressiveText(
                    progressiveText = section.value,
                    modifier = Modifier,
                    color = AppTheme.colors.content.text.tertiary,
                    style = AppTheme.typography.body.small.regular,
                    textAlignment = TextAlign.End,
                    textOverflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onAction = onAction
                )
            }
        }
    )
}
