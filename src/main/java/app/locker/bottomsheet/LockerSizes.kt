package app.locker.bottomsheet

import androidx.compose.ui.unit.dp

/**
 * Sizes used by the locker bottom sheet.
 */
internal object LockerSizes {

    /**
     * Width of the bottom sheet drag handle.
     */
    val InsetSize = 40.dp
}
