/*
 * A thin themed wrapper around the Material text field. It passes value and change callback
 * straight through, so the caller owns the text state. It applies the theme's body text style and
 * surface background, and makes every underline indicator transparent so only the filled
 * background marks the field. The label is drawn by a private helper with its own colour and
 * style.
 */
package designsystem.kit.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.ThemeTokens

@Composable
fun TextField(value: String, onValueChange: (String) -> Unit, label: String, modifier: Modifier = Modifier) {
    val themeColors = ThemeTokens.colors
    val colorTextPrimary = themeColors.text.default.primary
    val colorTextSecondary = themeColors.text.default.secondary
    val colorSurfaceDefault = themeColors.surface.default.base
    val themeTypography = ThemeTokens.typography
    val fontBodyMedium = themeTypography.body.medium.regular

    // `fillMaxWidth` is chained after the caller's modifier, so the field fills its parent's width
    // even if a width constraint was passed in.
    androidx.compose.material.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = fontBodyMedium,
        label = { TextFieldLabel(label) },
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorTextPrimary,
            backgroundColor = colorSurfaceDefault,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = colorTextPrimary,
            unfocusedLabelColor = colorTextSecondary,
        )
    )
}

/**
 * Sets the secondary text colour and the small emphasized label style directly on the `Text`,
 * rather than relying on the label colours configured on the field.
 */
@Composable
private fun TextFieldLabel(label: String) {
    val themeColors = ThemeTokens.colors
    val colorTextSecondary = themeColors.text.default.secondary

    val themeTypography = ThemeTokens.typography
    val fontLabelSmall = themeTypography.label.small.emphasized
    
    Text(
        text = label,
        color = colorTextSecondary,
        style = fontLabelSmall
    )
}
