/*
 * Holds fixed dp sizes for the short video options modal layout.
 */
package app.video.options

import androidx.compose.ui.unit.dp

object ShortVideoDimens {
    val smallPadding = 24.dp
    val modalWidth = 320.dp
    val buttonHeight = 40.dp
    val reasonTextWidth = 256.dp
    val radioButtonSize = 24.dp
}
