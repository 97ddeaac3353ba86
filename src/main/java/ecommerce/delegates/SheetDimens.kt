/*
 * Holds fixed dp sizes, private to this file, for sheet header and item spacing.
 */
package ecommerce.delegates

import androidx.compose.ui.unit.dp

private object SheetDimens {

    val headerHeight = 56.dp

    val itemSpacing = 5.dp

}
