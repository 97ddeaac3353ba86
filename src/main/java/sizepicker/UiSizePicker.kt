/*
 * Renders a size picker from a load state: the initial state shows a centered spinner, and a
 * Content state shows a column with top actions, a divider, an optional row of titles and a
 * height-bounded size table. The table reports whether it can scroll up or down, and those reports
 * are stored in remembered flags that animate gradient fades over its top and bottom edges. Size
 * selections and action clicks are passed straight through to the caller's callbacks.
 */
package sizepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import composables.CenteredProgressIndicator
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.sku.sizes.addtocart.model.Content
import skusizes.Load
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.AppTheme
import garnebex.UiGarneBex

/**
 * Paints a vertical gradient through the given colors, top to bottom. The brush is remembered with
 * the colors list as its key, and keys compare by equality, so a new listOf with the same colors
 * reuses the brush.
 */
@Composable
private fun FadeOverlay(colors: List<Color>, modifier: Modifier = Modifier) {
    val brush = remember(colors) { Brush.verticalGradient(colors) }
    Box(
        modifier
            .background(brush)
    )
}

/**
 * Lays out each label in one row with even spacing and centered primary title text; an empty list
 * gives an empty row.
 */
@Composable
private fun SizeTitles(texts: List<ProgressiveText>, modifier: Modifier = Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (text in texts) {
            UiGarneBex(
                text = text,
                style = AppTheme.typography.title.medium.regular,
                color = AppTheme.colors.content.title.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun UiSizePicker(
    uiState: Load,
    onSizeSelected: (SizeDisplayItem) -> Unit,
    onActionClicked: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // Load.Initial shows a spinner sized as a pickerHeight square on the caller's modifier, while
    // Content gets the full picker.
    when (uiState) {
        is Load.Initial -> CenteredProgressIndicator(
            modifier.size(SizePickerDimensions.pickerHeight)
        )

        is Content -> UiSizePickerContent(
            uiState, onSizeSelected, onActionClicked, modifier
        )
    }
}

@Composable
private fun UiSizePickerContent(
    content: Content,
    onSizeSelected: (SizeDisplayItem) -> Unit,
    onActionClicked: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    // More than four sizes counts as two columns, which here changes only the table's padding.
    // With five sizes the table gets xlarge top and small bottom padding; with four or fewer it
    // gets xsmall top and large bottom padding.
    val isTwoColumns = content.unitSizes.values.size > 4
    // Both fade flags start hidden and change only through the table's scroll callbacks, so no
    // gradient shows until the table reports it can scroll that way.
    var topFadeVisible by remember { mutableStateOf(false) }
    var bottomFadeVisible by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        SizesTopActions(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            topActions = content.topActions,
            onActionClicked = onActionClicked
        )
        HorizontalDivider(
            thickness = AppTheme.dimensions.divider.thickness,
            color = AppTheme.colors.border.divider.outline,
            modifier = Modifier.fillMaxWidth()
        )
        // The titles and the large spacer after them appear only when labels is non-null; a null
        // labels skips both.
        content.labels?.let { labels ->
            SizeTitles(
                labels,
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.medium)
            )
            Spacer(Modifier.height(AppTheme.spacing.large))
        }
        // Box stacks its children in declaration order, so the fades declared after the table draw
        // over its top and bottom edges.
        Box(contentAlignment = Alignment.Center) {
            // The table height is clamped between headerHeight and contentMaxHeight. The two
            // callbacks write the fade flags above, which triggers recomposition of the overlays.
            SizeTable(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = SizePickerDimensions.headerHeight,
                        max = SizePickerDimensions.contentMaxHeight
                    )
                    .padding(horizontal = AppTheme.spacing.medium),
                unitSizes = content.unitSizes,
                onSizeSelected = onSizeSelected,
                contentPaddingValues = if (isTwoColumns) {
                    PaddingValues(
                        top = AppTheme.spacing.xlarge,
                        bottom = AppTheme.spacing.small
                    )
                } else {
                    PaddingValues(
                        top = AppTheme.spacing.xsmall,
                        bottom = AppTheme.spacing.large
                    )
                },
                onCanScrollUpChanged = { topFadeVisible = it },
                onCanScrollDownChanged = { bottomFadeVisible = it },
            )
            // The top fade runs from the surface background down to white over one chip height,
            // and it is shown while the table can scroll up.
            androidx.compose.animation.AnimatedVisibility(
                topFadeVisible,
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(SizePickerDimensions.chipHeight)
            ) {
                FadeOverlay(
                    modifier = Modifier.fillMaxSize(),
                    colors = listOf(AppTheme.colors.surface.neutral.background(), Color.White)
                )
            }

            // The bottom fade mirrors the top one, going from white to the background, and it is
            // shown while the table can scroll down.
            androidx.compose.animation.AnimatedVisibility(
                bottomFadeVisible,
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(SizePickerDimensions.chipHeight)
            ) {
                FadeOverlay(
                    modifier = Modifier.fillMaxSize(),
                    colors = listOf(Color.White, AppTheme.colors.surface.neutral.background())
                )
            }
        }
    }
}

/**
 * This preview renders only the loading state, at full width on the neutral background.
 */
private val previewLambda: @Composable () -> Unit = {
    UiSizePicker(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.neutral.background()),
        uiState = Load.Initial,
        onSizeSelected = {},
        onActionClicked = {}
    )
}

/**
 * chipHeight sets the height of each fade, headerHeight and contentMaxHeight bound the table, and
 * pickerHeight sizes the loading spinner.
 */
private object SizePickerDimensions {
    val chipHeight = 45.dp
    val headerHeight = 120.dp
    val contentMaxHeight = 250.dp
    val pickerHeight = 300.dp
}
