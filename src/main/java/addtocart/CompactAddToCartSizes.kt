/*
 * Fixed dp sizes shared by the compact add-to-cart button.
 */
package addtocart

import androidx.compose.ui.unit.dp

object CompactAddToCartSizes {
    val ICON_SIZE = 24.dp
    val BUTTON_SIZE = 40.dp
    val IMAGE_SIZE = 171.dp
}
