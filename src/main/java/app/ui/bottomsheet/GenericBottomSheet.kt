/*
 * Lays out bottom sheet content as a full-width column with an optional header slot, a spacer, and
 * then the body slot. When the top-shape flag is on, the column gets the neutral background drawn
 * in the sheet shape taken from AppTheme.shapes.sheet.zeroEndBottom(). When the flag is off, the
 * column has no background.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import theme.AppTheme
import ui.spacing2.zeroEndBottom

@Composable
fun GenericBottomSheet(
    modifier: Modifier = Modifier,
    isTopShapeEnabled: Boolean = true,
    topShapeSpacing: Dp = AppTheme.spacing.medium,
    header: @Composable () -> Unit = GenericBottomSheetSingletons.emptyLambda,
    body: @Composable ColumnScope.() -> Unit,
)
{
    Column(
        modifier = modifier.fillMaxWidth().topShapeIfNeeded(isTopShapeEnabled),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        header()
        // Padding on an empty Spacer applies topShapeSpacing on every side, so the gap between
        // header and body is twice that value, for example 2 × medium by default.
        Spacer(Modifier.padding(topShapeSpacing))
        body()
    }
}

@Composable
private fun Modifier.topShapeIfNeeded(
    isTopShapeEnabled: Boolean,
    color: Color = AppTheme.colors.background.neutral.primary,
    shape: Shape = AppTheme.shapes.sheet.zeroEndBottom(),
): Modifier
{
    // If the flag is false, the receiver is returned unchanged, so the caller's modifiers still
    // apply but no background is drawn.
    return if (isTopShapeEnabled) {
        this.background(
            color = color,
            shape = shape,
        )
    } else this
}
