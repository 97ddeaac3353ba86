/*
 * Holds fixed dp sizes for the top app bar; only barHeight is visible outside this object.
 */
package app.ui.dimens

import androidx.compose.ui.unit.dp

object TopAppBarDimens {
val barHeight = 56.dp
private val dividerWidth = 1.dp
}
