/*
 * Shows an interactive preview of the theme's corner shapes. A drop-down picks one of ten shape
 * tokens, and the choice drives two surfaces: one at full size, and one larger copy seen through a
 * small rounded window at its top-start corner. The selection lives in one remembered state
 * holding a name and shape pair. The drop-down writes the whole pair, and both previews and the
 * label read its shape. Labels show the token name plus the corner size text from cornerLabel.
 */
package designsystem.kit.shapes

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import designsystem.kit.components.DropDown
import theme.ThemeTokens

@Composable
fun DSKitShapesPlayground() {
    // State to hold the currently selected shape, paired with its name
    val defaultShape = ThemeTokens.shapes.shape4
    // The preview starts on token 4 and keeps the choice across recompositions. The name in the
    // pair is only display text, so it must stay in step with the shape it is paired with.
    var selectedShape by remember { mutableStateOf("4" to defaultShape) }
    // This is read from state on each composition, so the label and both surfaces switch together
    // when a new pair is stored.
    val shape = selectedShape.second

    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Shape selector
        item {
            // List of all available shapes
            val shapes = listOf(
                "0" to ThemeTokens.shapes.shape0,
                "1" to ThemeTokens.shapes.shape1,
                "2" to ThemeTokens.shapes.shape2,
                "3" to ThemeTokens.shapes.shape3,
                "4" to ThemeTokens.shapes.shape4,
                "5" to ThemeTokens.shapes.shape5,
                "6" to ThemeTokens.shapes.shape6,
                "7" to ThemeTokens.shapes.shape7,
                "8" to ThemeTokens.shapes.shape8,
                "9" to ThemeTokens.shapes.shape9,
            )

            // Items are name and shape pairs, and onValueChange stores the picked pair as is. Each
            // label appends the top-start corner text. cornerLabel keeps what follows "= " and
            // drops a trailing ")", so "CornerSize(size = 8.0.dp)" becomes "8.0.dp". Text without
            // "= " is kept whole apart from that suffix.
            DropDown(
                availableItems = shapes,
                selectedItem = {
                    Text(
                        text = selectedShape.first + " [" + shape.cornerLabel() + "]",
                        color = ThemeTokens.colors.text.neutral.primary,
                        style = ThemeTokens.typography.body.medium.regular
                    )
                },
                dropDownItem = { (name, itemShape) ->
                    Text(
                        text = name + " [" + itemShape.cornerLabel() + "]",
                        color = ThemeTokens.colors.text.neutral.primary,
                        style = ThemeTokens.typography.body.medium.regular
                    )
                },
                onValueChange = { selectedShape = it },
                modifier = Modifier
                    .padding(bottom = ThemeTokens.spacing.medium)
                    .border(
                        width = ThemeTokens.shapes.borderWidth.thin,
                        color = ThemeTokens.colors.border.neutral.tertiary
                    ),
                icon = {
                    Text(
                        text = "Shape",
                        color = ThemeTokens.colors.text.neutral.secondary,
                        style = ThemeTokens.typography.body.medium.regular
                    )
                }
            )
        }

        // Previews
        item {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The full preview and the window are stacked in this inner box. The window is
                // aligned top-start, so it sits over the corner area of the padded full-size
                // surface.
                Box(modifier = Modifier.align(Alignment.Center)) {
                    // The full surface is padded by the large spacing token on each side, so this
                    // box is that much bigger than 240dp.
                    val previewSize = 240.dp

                    // Whole shape
                    Surface(
                        modifier = Modifier
                            .padding(ThemeTokens.spacing.large)
                            .size(previewSize),
                        shape = shape,
                        color = ThemeTokens.colors.background.accent.base
                    ) {}

                    // Enlarged top-start corner, seen through a small clipped window
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .clip(ThemeTokens.shapes.shape9)
                            .border(
                                ThemeTokens.shapes.borderWidth.thin,
                                ThemeTokens.colors.border.neutral.tertiary,
                                ThemeTokens.shapes.shape9
                            )
                            .size(96.dp)
                    ) {
                        // 240dp times 1.25 gives 300dp. After the 174dp padding the 96dp window
                        // leaves no room, so requiredSize lets the 300dp surface overflow. It then
                        // centers the surface on that empty space, moving it back by 150dp. The
                        // zoomedSize / 2 term cancels that shift, placing the surface's top-start
                        // corner 24dp inside the window.
                        val zoomedSize = previewSize * 1.25f
                        // Only the part of this surface inside the clipped 96dp window is drawn,
                        // so changing the padding or window size moves which part of the corner
                        // shows.
                        Surface(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(top = zoomedSize / 2 + 24.dp, start = zoomedSize / 2 + 24.dp)
                                .requiredSize(zoomedSize),
                            shape = shape,
                            color = ThemeTokens.colors.background.accent.secondary
                        ) {}
                    }
                }
            }
        }
    }
}

// Label for a shape, taken from the text of its top-start corner size
private fun CornerBasedShape.cornerLabel(): String =
    topStart.toString().substringAfter("= ").removeSuffix(")")
