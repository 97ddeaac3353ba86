/*
 * Start and end icon sizes used by the title CTA row.
 */
package app.ui.topspecs

import androidx.compose.ui.unit.dp

internal object IconSizes {
    val iconSize = 32.dp
    val endIconSize = 18.dp
}
