/*
 * Holds fixed header dimensions; the logo height is 40dp.
 */
package app.ui.header

import androidx.compose.ui.unit.dp

internal object HeaderSizes {
    val logoSize = 40.dp
}
