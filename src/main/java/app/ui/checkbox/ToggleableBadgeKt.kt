/*
 * Shows short text in a themed badge, with overloads for plain and annotated text that apply the
 * same styling. Each overload builds a container with a minimum size and a filled shape, pads the
 * text, and centers it in a Box.
 */
package app.ui.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import theme.ThemeTokens

@Composable
fun ToggleableBadge(text: String, modifier: Modifier = Modifier) {
	// The caller's modifiers come first. The minimum size is applied before the background, so the
	// fill covers at least badgeMinSize on both axes, even for a one-character label.
	val containerModifier: Modifier = modifier
		.defaultMinSize(
			ToggleDimens.badgeMinSize,
			ToggleDimens.badgeMinSize,
		)
		.background(
			color = ThemeTokens.colors.surfaces.badgeSurfaces.badgeFill,
			shape = ThemeTokens.shapes.badge,
		)
	val textStyle: TextStyle = ThemeTokens.typography.labels.smallLabels.badgeLabel
	// Padding is on the Text rather than the Box, so it adds to the text's measured size inside
	// the minimum.
	val textModifier: Modifier = Modifier
		.padding(
			ThemeTokens.spacing.badgeHorizontal,
			ThemeTokens.spacing.badgeVertical
		)
	val textColor: Color = ThemeTokens.colors.foregrounds.badgeForegrounds.badgeText

	Box(modifier = containerModifier, contentAlignment = Alignment.Center) {
		Text(text = text, modifier = textModifier, color = textColor, style = textStyle)
	}
}

/**
 * This has the same layout as the String overload. Span styles in the annotated text win over the
 * shared color and style wherever they set their own.
 */
@Composable
fun ToggleableBadge(text: AnnotatedString, modifier: Modifier = Modifier) {
	val containerModifier: Modifier = modifier
		.defaultMinSize(
			ToggleDimens.badgeMinSize,
			ToggleDimens.badgeMinSize,
		)
		.background(
			color = ThemeTokens.colors.surfaces.badgeSurfaces.badgeFill,
			shape = ThemeTokens.shapes.badge,
		)
	val textStyle: TextStyle = ThemeTokens.typography.labels.smallLabels.badgeLabel
	val textModifier: Modifier = Modifier
		.padding(
			ThemeTokens.spacing.badgeHorizontal,
			ThemeTokens.spacing.badgeVertical
		)
	val textColor: Color = ThemeTokens.colors.foregrounds.badgeForegrounds.badgeText

	Box(modifier = containerModifier, contentAlignment = Alignment.Center) {
		Text(text = text, modifier = textModifier, color = textColor, style = textStyle)
	}
}
