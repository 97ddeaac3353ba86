/*
 * Holds the 20 dp width given to each icon in BulletPoints.
 */
package ui

import androidx.compose.ui.unit.dp

internal object ListPadding {
    val padding = 20.dp
}
