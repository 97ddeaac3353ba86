/*
 * Turns Compose PaddingValues into pixel ViewPadding and applies it to a classic View, so
 * composable padding values can pad views.
 */
package coreui.tools

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal fun View.setViewPadding(padding: ViewPadding) {
    // Relative padding puts start and end on the left or right by the view's own layout direction.
    this.setPaddingRelative(
        padding.start,
        padding.top,
        padding.end,
        padding.bottom,
    )
}

@Composable
internal fun PaddingValues.toViewPadding(): ViewPadding {
    val density: Density = LocalDensity.current
    val layoutDirection: LayoutDirection = LocalLayoutDirection.current

    // Each side is resolved for the current layout direction and rounded to whole pixels, e.g.
    // 8.dp at density 2.625 gives 21px.
    return ViewPadding(
        start = with(density) { calculateStartPadding(layoutDirection).roundToPx() },
        top = with(density) { calculateTopPadding().roundToPx() },
        end = with(density) { calculateEndPadding(layoutDirection).roundToPx() },
        bottom = with(density) { calculateBottomPadding().roundToPx() },
    )
}
