/*
 * Builds the sample sections of a radio button catalogue. Each of three flow-row contents shows
 * eight RadioButtonWithLabel variants, and three public lazy-item lambdas wrap them in titled flow
 * sections. Every set uses the same order: unchecked and checked, the same pair disabled, two
 * unchecked buttons with supporting text (enabled, then disabled), and a full-width unchecked and
 * checked pair. The sets differ only in default placement, the mark moved to EdgePosition.END, and
 * CheckboxSize.Small. Because the item lambdas take a LazyItemScope receiver, they can be passed
 * straight as the content of a lazy list item.
 */
package daltetia.playground.toggleables

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.checkbox.CheckboxSize
import app.ui.checkbox.EdgePosition
import app.ui.checkbox.RadioButtonWithLabel
import designsystem.kit.components.DSKitFlowSection as FlowSection

/**
 * Default size and edge position; every button is static, since checked is a fixed value and no
 * change handler is passed. The last two use fillMaxWidth, so each takes the full width of the
 * flow row rather than sharing a line.
 */
private val defaultSection: @Composable FlowRowScope.() -> Unit = {
	RadioButtonWithLabel(
		checked = false,
		label = "Label"
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label"
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		enabled = false,
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		enabled = false
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		enabled = false,
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		modifier = Modifier.fillMaxWidth()
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		modifier = Modifier.fillMaxWidth()
	)
}

/**
 * Same eight variants in the same order, each with the mark placed at EdgePosition.END.
 */
private val endSection: @Composable FlowRowScope.() -> Unit = {
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		edgePosition = EdgePosition.END
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		edgePosition = EdgePosition.END
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		enabled = false,
		edgePosition = EdgePosition.END
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		enabled = false,
		edgePosition = EdgePosition.END
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		edgePosition = EdgePosition.END,
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		enabled = false,
		edgePosition = EdgePosition.END,
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		edgePosition = EdgePosition.END,
		modifier = Modifier.fillMaxWidth()
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		edgePosition = EdgePosition.END,
		modifier = Modifier.fillMaxWidth(),
	)
}

/**
 * Same eight variants at the small size.
 */
private val smallSection: @Composable FlowRowScope.() -> Unit = {
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		size = CheckboxSize.Small
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		size = CheckboxSize.Small
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		size = CheckboxSize.Small,
		enabled = false
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		size = CheckboxSize.Small,
		enabled = false
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		size = CheckboxSize.Small,
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		size = CheckboxSize.Small,
		enabled = false,
		supportingText = "123",
	)
	RadioButtonWithLabel(
		checked = false,
		label = "Label",
		size = CheckboxSize.Small,
		modifier = Modifier.fillMaxWidth()
	)
	RadioButtonWithLabel(
		checked = true,
		label = "Label",
		size = CheckboxSize.Small,
		modifier = Modifier.fillMaxWidth(),
	)
}

/**
 * Preview entry that renders RadioButtonsScreen with an empty trailing lambda.
 */
private val emptyPreview: @Composable () -> Unit = {
	RadioButtonsScreen {  }
}

/**
 * Wraps the default-placement variants and, unlike the two sections below, passes an empty title.
 */
val emptyItem: @Composable LazyItemScope.() -> Unit = {
	FlowSection(
		title = "",
		content = defaultSection
	)
}

/**
 * Section for the end-placed variants.
 */
val endAlignedItem: @Composable LazyItemScope.() -> Unit = {
	FlowSection(
		title = "End aligned",
		content = endSection
	)
}

/**
 * Section for the small-size variants.
 */
val smallItem: @Composable LazyItemScope.() -> Unit = {
	FlowSection(
		title = "Small",
		content = smallSection
	)
}
