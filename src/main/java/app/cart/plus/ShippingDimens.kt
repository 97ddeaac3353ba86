/*
 * Holds fixed dp sizes shared as constants within the module.
 */
package app.cart.plus

import androidx.compose.ui.unit.dp

internal object ShippingDimens {
    val thumbnailSize = 88.dp
    val spacing = 14.dp
    val iconSize = 36.dp

    val smallIconSize = 24.dp
}
