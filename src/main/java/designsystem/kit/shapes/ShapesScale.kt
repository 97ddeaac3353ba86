/*
 * Renders a reference list of corner-rounding steps. Each row shows a step name, the top-start
 * corner size as text, and a 96 dp sample with only that corner rounded. shapeRowItems builds one
 * RoundedCornerShape per step and hands it to LocalShapeRow, and label() turns the shape's
 * top-start CornerSize into the middle column's text. The internal shapeRow and shapeLabel forward
 * to these same private helpers, so other code in the module draws rows the same way.
 */
package designsystem.kit.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.DsTheme

/**
 * The caller's modifier is applied to the scrolling list that holds every scale row.
 */
@Composable
fun ShapesScale(modifier: Modifier = Modifier) {
	LazyColumn(modifier = modifier) {
		shapeRowItems()
	}
}

/**
 * Each item builds its shape with the Float overloads of RoundedCornerShape, so corner sizes are
 * pixel values, and the same instance feeds both the label and the sample.
 */
private fun LazyListScope.shapeRowItems() {
	item { RoundedCornerShape(0f).let { LocalShapeRow("None (0f)", it.label(), it) } }
    item { RoundedCornerShape(4f).let { LocalShapeRow("ExtraSmall (4f)", it.label(), it) } }
    item { RoundedCornerShape(8f).let { LocalShapeRow("Small (8f)", it.label(), it) } }
    item { RoundedCornerShape(12f).let { LocalShapeRow("Medium (12f)", it.label(), it) } }
    item { RoundedCornerShape(16f).let { LocalShapeRow("Large (16f)", it.label(), it) } }
    item { RoundedCornerShape(20f).let { LocalShapeRow("ExtraLarge (20f)", it.label(), it) } }
    item { RoundedCornerShape(999f).let { LocalShapeRow("Full (999f)", it.label(), it) } }
    // For mixed shapes only topStart reaches the label and the sample, so this row shows a 0 size
    // with a square sample, and the next row shows the 20f top corner.
    item { RoundedCornerShape(topStart = 0f, topEnd = 0f, bottomStart = 4f, bottomEnd = 4f).let {
        LocalShapeRow("RoundedCorners(bottom = ExtraSmall)", it.label(), it)
    } }
    item { RoundedCornerShape(topStart = 20f, topEnd = 20f, bottomStart = 0f, bottomEnd = 0f).let {
        LocalShapeRow("RoundedCorners(top = ExtraLarge)", it.label(), it) } }
    item { RoundedCornerShape(topStart = 16f, topEnd = 16f, bottomStart = 4f, bottomEnd = 4f).let {
        LocalShapeRow("RoundedCorners(top = Large, bottom = ExtraSmall)", it.label(), it)
    } }
}

/** One scale step of the kit's shapes page: its index, the corner size text and the sample. */
@Composable
internal fun shapeRow(index: String, label: String, shape: CornerBasedShape) = LocalShapeRow(index, label, shape)

/** The top-start corner size of [shape] as text, as the scale rows show it. */
internal fun shapeLabel(shape: CornerBasedShape): String = shape.label()

/**
 * Lays out one row as three columns that each take weight 1f, so they split the width in thirds,
 * with a divider below.
 */
@Composable
private fun LocalShapeRow(label: String, value: String, shape: CornerBasedShape, modifier: Modifier = Modifier) {
	// The theme's primary text colour becomes the content colour, so both Text calls and the
	// sample fill, which reads LocalContentColor.current, share one colour.
	CompositionLocalProvider(LocalContentColor provides DsTheme.colors.text.neutral.primary) {
		Row(
		modifier = modifier.fillMaxWidth().padding(DsTheme.spacing.item),
		) {
			Text(
                text = label,
                modifier = Modifier.weight(1f),
            )

            Box(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = value,
                    modifier = Modifier
                        .background(DsTheme.colors.background.accent.subtle, DsTheme.shapes.chip)
                        .padding(DsTheme.spacing.inner),
                )
            }

            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Only the top-start corner is kept so the sample shows a single rounded corner
                Box(
                    modifier = Modifier
                        .background(
                            LocalContentColor.current,
                            shape.copy(topEnd = CornerSize(0), bottomEnd = CornerSize(0), bottomStart = CornerSize(0)),
                        )
                        .size(96.dp)
                ) {}
            }
		}

		// The divider sits inside the provider but outside the Row, so it spans the full row below
		// all three columns, inset by the item spacing.
		Divider(modifier = Modifier.padding(horizontal = DsTheme.spacing.item))
	}
}

// Takes the size out of the top-start CornerSize's text, e.g. "CornerSize(size = 4.0.px)" -> "4.0.px"
private fun CornerBasedShape.label(): String {
	// If the text has no "= ", substringAfter returns the whole string, so only a trailing
	// parenthesis is removed.
	return topStart.toString().substringAfter("= ").removeSuffix(")")
}
