/*
 * Draws a round selection mark on a canvas and, in Checkable mode, makes it tappable. RadioMark
 * resolves theme colors into per-state color values and animates a dot scale toward 1 when checked
 * and 0 when not. It hands those State objects to drawRadioMark, which paints an outer disc and
 * then a scaled inner dot through drawDisc. MarkState only decides whether the modifier gains
 * toggle behavior; the drawing is the same either way.
 */
package app.ui.checkbox

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.size
import theme.ThemeTokens

@Composable
fun RadioMark(
	checked: Boolean,
	modifier: Modifier = Modifier,
	size: CheckboxSize = CheckboxSize.Default,
	markState: MarkState = MarkState.Indicator,
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
	// These are rebuilt from theme tokens on each recomposition, and the three color lookups below
	// choose among them by the enabled flag and the toggle state.
	val colors: RadioMarkColors = RadioMarkColors(
		Color.Unspecified,
		ThemeTokens.colors.controls.selection.accent,
		Color.Unspecified,
		ThemeTokens.colors.controls.selection.outline,
		ThemeTokens.colors.backgrounds.disabledStates.disabledFill,
		ThemeTokens.colors.controls.selection.accent,
		ThemeTokens.colors.controls.selection.outline,
		ThemeTokens.colors.controls.selection.outline,
		ThemeTokens.colors.texts.controlTexts.mutedText,
		ThemeTokens.colors.texts.controlTexts.defaultText,
	)
	val toggleableState = toToggleState(checked)

	val discColor = colors.discColor(enabled, toggleableState)
	val borderColor = colors.borderColor(enabled, toggleableState)
	val dotColor = colors.dotColor(enabled, toggleableState)

	// Dot appear animation: dot scales from 0f to 1f.
	val progress = animateFloatAsState(
		targetValue = if (checked) 1f else 0f,
		label = "dot-scale animation",
	)

	// Indicator leaves the modifier untouched, so no click handling or radio role is added.
	// Checkable reports the inverse of checked, so tapping a checked mark asks for false, and a
	// null callback makes the tap do nothing.
	val toggleable = when (markState) {
		MarkState.Indicator -> modifier
		is MarkState.Checkable -> modifier.stateToggleable(
			state = toggleableState,
			interactionSource = interactionSource,
			indication = LocalIndication.current,
			enabled = enabled,
			role = Role.RadioButton,
			onClick = { markState.onCheckedChanged?.invoke(!checked) },
		)
	}

	// The toggleable area sits outside wrapContentSize, so it follows the incoming constraints,
	// while the canvas is drawn at the fixed size and centered inside them.
	Canvas(
		modifier = toggleable
			.wrapContentSize(align = Alignment.Center)
			.size(size.size),
	) {
		drawRadioMark(
			checkboxSize = size,
			discColor = discColor,
			borderColor = borderColor,
			dotScale = progress,
			dotColor = dotColor,
		)
	}
}

private fun DrawScope.drawRadioMark(
	checkboxSize: CheckboxSize,
	discColor: State<Color>,
	borderColor: State<Color>,
	dotScale: State<Float>,
	dotColor: State<Color>,
) {
	drawDisc(
		discColor = discColor.value,
		borderColor = borderColor.value,
		strokeWidth = ToggleDimens.radioStrokeWidth.toPx(),
	)

	// The dot is skipped once the scale reaches 0. For example, with a dot radius of 10px, a scale
	// of 0.5 draws a 5px dot.
	if (dotScale.value > 0) {
		drawDisc(
			discColor = dotColor.value,
			borderColor = dotColor.value,
			strokeWidth = 0f,
			radius = when (checkboxSize) {
				CheckboxSize.Default -> ToggleDimens.radioDotRadius
				CheckboxSize.Small -> ToggleDimens.radioDotRadiusSmall
			}.toPx() * dotScale.value
		)
	}
}

// Fills a disc and, when the colors differ, rings it with a stroke in the border color.
private fun DrawScope.drawDisc(
	discColor: Color,
	borderColor: Color,
	strokeWidth: Float,
	radius: Float = size.width / 2f,
) {
	val halfStrokeWidth = strokeWidth / 2.0f
	val stroke = Stroke(width = strokeWidth)

	// For the dot, both colors are the same, so only a fill is drawn and the stroke width goes
	// unused.
	if (discColor == borderColor) {
		drawCircle(
			color = discColor,
			radius = radius,
		)
	} else {
		drawCircle(
			color = discColor,
			radius = radius,
		)
		// A stroke is centered on its path, so shrinking the radius by half the width keeps the
		// ring's outer edge at radius. Radius 12 with width 2 puts the ring between 10 and 12.
		drawCircle(
			color = borderColor,
			radius = radius - halfStrokeWidth,
			style = stroke,
		)
	}
}
