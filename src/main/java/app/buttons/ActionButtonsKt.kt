/*
 * Draws a clickable button in one of two looks picked by ButtonStyle, sized by ButtonSize. Both
 * branches give the outer button size.height and wrap the caller's content in a centred Box of
 * size.contentHeight, so the two styles differ only in colours and border.
 */
package app.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import theme.AppTheme

@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Small,
    content: @Composable BoxScope.() -> Unit
) {
    // The when covers both ButtonStyle values, so every style draws exactly one button.
    when(style) {
        ButtonStyle.Filled -> {
            // The disabled colours match the enabled ones, so a disabled filled button looks
            // unchanged.
            Button(
                onClick = onClick,
                modifier = modifier.height(size.height),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    disabledContainerColor = Color.White,
                    disabledContentColor = Color.Black
                )
            ) {
                // The inner Box starts from a fresh Modifier, so the caller's modifier only
                // reaches the outer button.
                Box(
                    modifier = Modifier.height(size.contentHeight),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            }
        }
        ButtonStyle.Outlined -> {
            // The outlined colours and thin border come from AppTheme, and the disabled text
            // colour matches the enabled one.
            OutlinedButton(
                onClick = onClick,
                modifier = modifier.height(size.height),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppTheme.colors.text.primary,
                    disabledContentColor = AppTheme.colors.text.primary
                ),
                border = BorderStroke(AppTheme.dimensions.stroke.thin, AppTheme.colors.border.secondary)
            ) {
                Box(
                    modifier = Modifier.height(size.contentHeight),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            }
        }
    }
}
