package ui.home.composables

import androidx.compose.ui.unit.dp

/**
 * Card dimensions constants
 */
object CardDimens {
    /**
     * Public width for cards, kept apart from TileDimens.tileWidth.
     */
    val cardWidth = 184.dp
}
