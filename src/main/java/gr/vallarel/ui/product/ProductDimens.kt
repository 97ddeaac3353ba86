package gr.vallarel.ui.product

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed dimensions used by the official reseller widget.
 */
internal object ProductDimens {

    /**
     * Size of the close icon.
     */
    val spacing12: Dp = 12.dp
    val size64: Dp = 64.dp
    val size120: Dp = 120.dp
    /**
     * Height of the loading box that centres the progress icon.
     */
    val size100: Dp = 100.dp
    /**
     * Logo frame size: 160 wide by 80 high.
     */
    val size160: Dp = 160.dp
    val size80: Dp = 80.dp
    val size40: Dp = 40.dp
}
