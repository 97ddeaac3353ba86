/*
 * Lays out a full-width button section as a single row inside the themed section container, which
 * takes its look from the section's container, background, corner radius, padding and border
 * fields. The row gets the container's inner padding and the caller's modifier. Its buttons split
 * the width equally, with the theme's button gap between them.
 */
package coreui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionFullWidthButtons
import theme.ThemeTokens
import ui.themedbutton.UiThemedButton

@Composable
fun UiFullWidthContentSectionWithButtons(
    section: ContentSectionFullWidthButtons,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    themedSectionContainer(
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border
    ) { innerPaddingValues ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(innerPaddingValues),
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.buttonGap),
            verticalAlignment = Alignment.Top
        ) {
            // Each button gets weight 1f, so with n items each takes 1/n of the width left after
            // the n−1 gaps. A tap calls onAction only when the item has an action; otherwise it
            // does nothing.
            for (item in section.items) {
                UiThemedButton(
                    button = item.button,
                    onClick = { item.action?.let { onAction(it) } },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
