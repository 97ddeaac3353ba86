/*
 * Renders a section that shows only an image. themedSectionContainer applies the section's
 * container styling, background, corner radius, padding and border, and reports clicks. Inside it,
 * a full-width Box places the icon at the section's horizontal alignment.
 */
package contentsection.ui

import app.home.sections.Alignment as HorizontalAlignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coreui.container.themedSectionContainer
import icon.UiIconWithDimensions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionImage

@Composable
fun ContentSectionImage(section: ContentSectionImage, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    themedSectionContainer(
        modifier = modifier.fillMaxWidth(),
        container = section.container,
        backgroundColor = section.backgroundColor,
        cornerRadius = section.cornerRadius,
        padding = section.padding,
        border = section.border,
        onClick = {
            section.action?.let {
                // The click reaches onAction only when the section has an action. Without one,
                // tapping does nothing.
                onAction(it)
            }
        }
    ) { innerPaddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPaddingValues),
            contentAlignment = section.horizontalAlignment.toAlignment()
        ) {
            UiIconWithDimensions(section.iconWithDimensions)
        }
    }
}

/**
 * Each horizontal alignment also centers the icon vertically. The when has no else branch, so a
 * new enum value will not compile until it is mapped here.
 */
private fun HorizontalAlignment.toAlignment(): Alignment = when (this) {
    HorizontalAlignment.START -> Alignment.CenterStart
    HorizontalAlignment.CENTER -> Alignment.Center
    HorizontalAlignment.END -> Alignment.CenterEnd
}
