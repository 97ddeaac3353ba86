package dynamicheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import groceries.header.model.HeaderItem
import groceries.header.mvi.DynamicHeaderAction
import theme.ThemeTokens

/**
 * Composable entry point for the [DynamicHeader] component.
 *
 * @param sections A list of [HeaderItem] sections to be displayed within the header.
 * @param backgroundColor The background color of the header container.
 * @param onAction A callback to handle internal UI interactions, reported as [DynamicHeaderAction].
 * @param modifier [Modifier] for styling or layout adjustments.
 */
@Composable
fun DynamicHeader(
    sections: List<HeaderItem>,
    backgroundColor: Color,
    onAction: (DynamicHeaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background is applied before status-bar padding, so the color fills the area behind the
    // status bar while the content starts below it.
    val containerModifier = modifier
        .background(color = backgroundColor)
        .statusBarsPadding()

    // Sections are stacked top to bottom with a fixed theme gap between them; an empty list gives
    // a container that only covers the status-bar inset.
    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.contentGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section gets the full width, and the order of the list is the order shown on
        // screen.
        sections.forEach { section ->
            HeaderSection(
                section = section,
                onAction = onAction,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
