package app.section

import androidx.compose.ui.unit.dp

internal object CardDimensions {
    /**
     * The installments card's icon and image sizes.
     */
    val largeSize = 40.dp
    val mediumSize = 24.dp
    val smallSize = 20.dp
}
