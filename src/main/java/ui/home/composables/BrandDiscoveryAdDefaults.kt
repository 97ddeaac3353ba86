package ui.home.composables

import androidx.compose.ui.unit.dp

/** Sizes of the brand discovery ad cards: the widest horizontal and vertical card, the logo box's least height. */
internal object BrandDiscoveryAdDefaults {
    val horizontalMaxWidth = 600.dp
    val verticalMaxWidth = 280.dp
    val logoMinHeight = 48.dp
}
