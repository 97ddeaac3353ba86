/*
 * Supplies a shared drag handle for the locker bottom sheet that is 40 dp wide and drawn with the
 * theme's full shape and primary separator color.
 */
package app.locker.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import theme.ThemeTokens

/**
 * Singletons used by LockerBottomSheet
 */
object LockerBottomSheetSingletons {

    /**
     * DragHandle is an experimental Material 3 API, so this opt-in is required.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val BottomSheetContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        BottomSheetDefaults.DragHandle(
            width = LockerSizes.InsetSize,
            shape = ThemeTokens.shapes.full,
            color = ThemeTokens.colors.lines.separator.primary
        )
    }
}
