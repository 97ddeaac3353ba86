/*
 * Holds three dp sizes; the object is private, so only this file can see it.
 */
package app.loyalty

import androidx.compose.ui.unit.dp

private object LoyaltyDimens {
    val wideSize = 188.dp
    val smallSize = 48.dp
    val spacing = 6.dp
}
