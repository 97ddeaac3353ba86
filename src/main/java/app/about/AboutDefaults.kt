/*
 * Holds the fixed 64 dp side of the round about-image.
 */
package app.about

import androidx.compose.ui.unit.dp

internal object AboutDefaults {
    val imageSize = 64.dp
}
