package app.ui.topspecs

import androidx.compose.ui.unit.dp

/**
 * Fixed spacing values kept apart from the theme spacing scale.
 */
internal object SpacingSizes {
    val largeSpacing = 24.dp
    val smallSpacing = 18.dp
}
