/*
 * Maps a section layout to a horizontal alignment, centering only CENTER_ALIGNED and starting
 * everything else.
 */
package app.layout2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.style.ContentSectionLayout

@Composable
fun extractAlignment(layout: ContentSectionLayout): Alignment.Horizontal {
    return when (layout) {
        ContentSectionLayout.CENTER_ALIGNED -> Alignment.CenterHorizontally
        else -> Alignment.Start
    }
}
