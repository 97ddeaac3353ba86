/*
 * Draws a bottom sheet title bar made of three parts: a tappable close icon at the start, the
 * given text centred across the full width, and a thin divider along the bottom edge. All three
 * sit in one Box, so they overlap rather than being laid out side by side, and each one positions
 * itself through the Box's alignment.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme

@Composable
fun BottomSheetHeader(
    text: String,
    onDismiss: () -> Unit,
)
{
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close_icon),
            contentDescription = "",
            modifier = Modifier.clickable {
                onDismiss()
            }.padding(AppTheme.spacing.medium),
            colorFilter = ColorFilter.tint(AppTheme.colors.icon.neutral.primary),
        )
        Text(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center)
                .padding(AppTheme.spacing.small),
            text = text,
            color = AppTheme.colors.text.neutral.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.medium.bold,
        )
        // The height is the thin border width. Horizontal padding insets the line from both sides,
        // and BottomCenter pins it under the title.
        Divider(
            color = AppTheme.colors.border.divider.primary,
            modifier = Modifier.height(AppTheme.shapes.borders.thin)
                .padding(horizontal = AppTheme.spacing.medium)
                .align(Alignment.BottomCenter),
        )
    }
}
