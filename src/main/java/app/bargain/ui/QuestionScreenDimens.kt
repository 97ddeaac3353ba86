package app.bargain.ui

import androidx.compose.ui.unit.dp

/** Sizes of the question sheet: the user's picture and the question field. */
object QuestionScreenDimens {
    val imageSize = 40.dp
    val fieldHeight = 120.dp
}
