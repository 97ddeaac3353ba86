package app.favorites.ui

import androidx.compose.ui.unit.dp

/**
 * Spacing values for the bottom sheet; private, so only this file can read them.
 */
private object BottomSheetSpacing {
    val largeSpacing = 54.dp
    val mediumSpacing = 44.dp
    val xlargeSpacing = 60.dp
    val smallSpacing = 20.dp
}

/** Sizes of the add-to-list sheet's rows: the create-list tile and its icon, a list's image. */
internal object AddToListDimens {
    val createIconBackgroundSize = BottomSheetSpacing.mediumSpacing
    val createIconSize = BottomSheetSpacing.smallSpacing
    val imageWidth = BottomSheetSpacing.xlargeSpacing
    val imageHeight = BottomSheetSpacing.largeSpacing
}
