package login.components

import androidx.compose.ui.unit.dp

/** Sizes of the login screen's tabs. */
object LoginDimens {
    val tabIndicatorWidth = 48.dp
}

/** Sizes of the login screen's sign-in buttons. */
object LoginButtonDimens {
    val iconSize = 20.dp
}
