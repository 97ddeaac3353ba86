package app.bargain.ui

import androidx.compose.ui.unit.dp

object BargainDimens {

    val sectionSpacing = 32.dp
    val innerSpacing = 12.dp
    val imageHeight = 160.dp
    /**
     * Width and height match, so the button is always laid out square.
     */
    val buttonWidth = 82.dp
    val buttonHeight = 82.dp
    val outerPadding = 32.dp
    /** The offer's number field and the message field below it. */
    val offerFieldWidth = 160.dp
    val messageFieldHeight = 120.dp
}
