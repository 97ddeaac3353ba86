/*
 * Renders the bottom submit area of the bargain screen as a full-width filled button with a thin
 * top line. While loading, that line becomes an indeterminate progress bar. It holds no state:
 * enabled, showLoading and onSubmit come from the caller.
 */
package app.bargain.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import gr.vallarel.designsystem.components.buttons.ButtonFilled
import gr.vallarel.designsystem.components.buttons.ButtonState
import theme.ThemeTokens

@Composable
internal fun BargainBottomContent(
    buttonText: String,
    onSubmit: () -> Unit,
    enabled: Boolean,
    showLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Box stacks its children, so the divider or progress bar overlays the top of the button's
    // vertical padding instead of adding height.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        ButtonFilled(
            modifier = Modifier
                .padding(
                    horizontal = ThemeTokens.spacing.medium(),
                    vertical = ThemeTokens.spacing.small()
                )
                .fillMaxWidth(),
            text = buttonText,
            onClick = onSubmit,
            state = if (enabled) ButtonState.Default else ButtonState.Disabled
        )

        if (showLoading) LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeTokens.colors.border().accent().strong(),
            trackColor = ThemeTokens.colors.border().neutral().subtle(),
        )
        else HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            thickness = ThemeTokens.shapes.border().thin(),
            color = ThemeTokens.colors.border().neutral().subtle()
        )
    }
}
