/*
 * Renders dividers described by SDK entities in Compose, in two forms. The ThemedDivider form
 * turns height, background colour and padding into a Material horizontal or vertical divider. The
 * ContentSectionDivider form places a sized Spacer inside a themed section container, so the
 * thickness comes from the Spacer while the container styling and background colour come from the
 * section.
 */
package app.ui.divider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.sections.Orientation
import coreui.container.themedSectionContainer
import coreui.tools.toBorderWidthDp
import coreui.tools.toColor
import coreui.tools.toDp
import coreui.tools.toUiPaddingValues
import vallarel.sdk.domain.entities.common.ThemedDivider
import vallarel.sdk.domain.entities.section.ContentSectionDivider

@Composable
fun UiDivider(divider: ThemedDivider, modifier: Modifier = Modifier, isBorder: Boolean = false) {
    val mod = modifier
    // isBorder changes only how height becomes a thickness: toBorderWidthDp for borders, toDp
    // otherwise.
    val thickness = if (isBorder) divider.height.toBorderWidthDp() else divider.height.toDp()
    val color = divider.backgroundColor.toColor()
    // Any orientation other than HORIZONTAL, not just a vertical one, draws a vertical divider.
    if (divider.orientation == Orientation.HORIZONTAL) {
        HorizontalDivider(
            modifier = mod
                .fillMaxWidth()
                .padding(divider.padding.toUiPaddingValues()),
            thickness = thickness,
            color = color,
        )
    } else {
        VerticalDivider(
            modifier = mod
                .fillMaxHeight()
                .padding(divider.padding.toUiPaddingValues()),
            thickness = thickness,
            color = color,
        )
    }
}

@Composable
fun UiDivider(section: ContentSectionDivider, modifier: Modifier = Modifier) {
    val dividerThickness = section.height.toDp()
    val isHorizontal = section.orientation == Orientation.HORIZONTAL

    // The outer modifier stretches along the divider's axis, while the Spacer inside sets the
    // thickness across it.
    val dimensionModifier = if (isHorizontal) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.fillMaxHeight()
    }

    // Padding is applied before the size, so the thickness stays exactly dividerThickness and the
    // padding adds around it: 1dp with 8dp above and below occupies 17dp.
    themedSectionContainer(
        modifier = modifier.then(dimensionModifier),
        container = section.container,
        backgroundColor = section.backgroundColor,
        content = { innerPaddingValues ->
            val sizeModifier = if (isHorizontal) {
                Modifier.height(dividerThickness)
            } else {
                Modifier.width(dividerThickness)
            }
            Spacer(
                modifier = Modifier
                    .padding(innerPaddingValues)
                    .then(sizeModifier),
            )
        },
    )
}
