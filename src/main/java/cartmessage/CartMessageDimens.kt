/*
 * Fixed square edge sizes for the cart message graphic, chosen by graphic kind.
 */
package cartmessage

import androidx.compose.ui.unit.dp

internal object CartMessageDimens {
    val IconSize = 14.dp

    val ImageSize = 60.dp
}
