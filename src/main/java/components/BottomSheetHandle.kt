/*
 * A full-width box adds small top spacing and centres a fixed-size bar inside it. The bar's colour
 * comes from the theme's primary neutral border.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The drag handle at the top of a bottom sheet: a short rounded bar, centred. */
@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(top = AppTheme.spacing.small), contentAlignment = Alignment.Center) {
        // The corner radius of 2dp is half the bar's 4dp height, so both ends are fully rounded.
        Box(modifier = Modifier.size(32.dp, 4.dp).background(AppTheme.colors.border.neutral.primary, RoundedCornerShape(2.dp)))
    }
}
