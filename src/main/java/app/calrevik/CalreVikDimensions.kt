package app.calrevik

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sections2.CardSize

/**
 * Sizes of a CalreVik section's items: the highlighted border, the checkbox, the product image by
 * card size, and the minimum widths of the content, stepper and replace button.
 */
object CalreVikDimensions {
    val borderWidth: Dp = 1.dp
    val checkboxSize: Dp = 24.dp
    val chevronSize: Dp = 24.dp
    val separatorDotSize: Dp = 4.dp
    val contentMinWidth: Dp = 240.dp
    val titleMaxWidth: Dp = 240.dp
    val stepperMinWidth: Dp = 96.dp
    val replaceButtonMinWidth: Dp = 96.dp
    val imagePadding: Dp = 4.dp

    fun imageSize(cardSize: CardSize): Dp = when (cardSize) {
        CardSize.SMALL -> 56.dp
        CardSize.MEDIUM -> 72.dp
        CardSize.LARGE -> 96.dp
    }
}
