/*
 * Composable lambdas that draw the text of a checkbox playground grid. Labels for a CheckboxSize
 * or an EdgePosition use primary body-small text, and the fixed "Size" and "Mark placement"
 * headings use secondary bold label text.
 */
package daltetia.playground.toggleables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.sizeName
import theme.ThemeTokens

/**
 * Shows the text that sizeName() returns for the given size.
 */
val labelItem: @Composable (CheckboxSize) -> Unit = {
	Text(
		text = it.sizeName(),
		color = ThemeTokens.colors.text.neutral.primary,
		style = ThemeTokens.typography.body.small.regular
	)
}

val sizeItem: @Composable () -> Unit = {
	Text(
		text = "Size",
		color = ThemeTokens.colors.text.neutral.secondary,
		style = ThemeTokens.typography.label.large.bold
	)
}

/**
 * Shows the EdgePosition's own name property, so the displayed text follows the constant's name.
 */
val stateItem: @Composable (EdgePosition) -> Unit = {
	Text(
		text = it.name,
		color = ThemeTokens.colors.text.neutral.primary,
		style = ThemeTokens.typography.body.small.regular
	)
}

val markPlacementItem: @Composable () -> Unit = {
	Text(
		text = "Mark placement",
		color = ThemeTokens.colors.text.neutral.secondary,
		style = ThemeTokens.typography.label.large.bold
	)
}

/**
 * Preview entry that renders CheckboxPlaygroundScreen with an empty trailing lambda.
 */
private val playgroundPreview:  @Composable () -> Unit = {
	CheckboxPlaygroundScreen {  }
}
