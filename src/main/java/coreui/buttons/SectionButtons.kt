/*
 * Renders a button section inside the themed container and picks a layout from section.layout.
 * FIT_CENTER uses a fixed Row where all buttons share the width equally. Every other layout uses a
 * horizontally scrolling LazyRow where buttons keep their own width. Both paths get the
 * container's inner padding and the same spacing. Both call onAction with an item's action only
 * when that action is non-null.
 */
package coreui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import coreui.container.themedSectionContainer
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ButtonSectionItem
import vallarel.sdk.domain.entities.section.ContentSectionButtons
import theme.ThemeTokens
import ui.themedbutton.UiThemedButton

@Composable
private fun ButtonsFitRow(
    sectionItems: List<ButtonSectionItem>,
    onAction: (Action) -> Unit,
    spacing: Dp,
    innerPadding: PaddingValues
) {
    // With no items nothing is drawn, and the division below is never reached with a size of zero.
    if (sectionItems.isEmpty()) return
    // Every button gets an equal share of the row width.
    val weight = 1f / sectionItems.size

    // The inner padding is applied first, then a horizontal inset of spacing. This keeps the outer
    // buttons as far from the edges as the buttons are from each other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerPadding)
            .padding(horizontal = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top
    ) {
        for (item in sectionItems) {
            UiThemedButton(
                button = item.button,
                onClick = { item.action?.let { onAction(it) } },
                modifier = Modifier.weight(weight)
            )
        }
    }
}

@Composable
private fun ButtonsLazyRow(
    sectionItems: List<ButtonSectionItem>,
    layout: ContentSectionLayout,
    onAction: (Action) -> Unit,
    spacing: Dp,
    innerPadding: PaddingValues
) {
    // The alignment only takes effect when the buttons fit within the row. Once they overflow, the
    // row scrolls from the start.
    val horizontalArrangement = if (layout == ContentSectionLayout.CENTER_ALIGNED) {
        Arrangement.spacedBy(spacing, Alignment.CenterHorizontally)
    } else {
        Arrangement.spacedBy(spacing, Alignment.Start)
    }

    // Using contentPadding rather than a padding modifier insets the first and last button by
    // spacing at rest. Items can still scroll through that margin.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(innerPadding),
        contentPadding = PaddingValues(horizontal = spacing),
        horizontalArrangement = horizontalArrangement
    ) {
        items(sectionItems.size) { index ->
            val item = sectionItems[index]
            UiThemedButton(
                button = item.button,
                onClick = { item.action?.let { onAction(it) } }
            )
        }
    }
}

/**
 * The modifier goes to the container here, not to the inner row. spacing defaults to the theme's
 * button gap.
 */
@Composable
fun UiContentSectionButtons(
    section: ContentSectionButtons,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    spacing: Dp = ThemeTokens.spacing.buttonGap
) {
    themedSectionContainer(
        modifier = modifier,
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border
    ) { innerPadding ->
        when (section.layout) {
            // Only FIT_CENTER takes the equal-width row. CENTER_ALIGNED and any other value fall
            // through to the scrolling row.
            ContentSectionLayout.FIT_CENTER -> ButtonsFitRow(
                sectionItems = section.items,
                onAction = onAction,
                spacing = spacing,
                innerPadding = innerPadding
            )

            else -> ButtonsLazyRow(
                sectionItems = section.items,
                layout = section.layout,
                onAction = onAction,
                spacing = spacing,
                innerPadding = innerPadding
            )
        }

    }
}
