/*
 * Shows a vertically scrolling, centered list of size options as tappable cells and reports the
 * tapped item to the caller. SizeTable owns the list state. It works out whether content lies
 * above or below the viewport and sends both flags out. When the sizes change, it jumps to the
 * selected entry, or to the first suggested one if none is selected. Each row is drawn by
 * SizeItem, which sets colors and enablement from the item's flags. A row shows either several
 * progressive texts side by side in equal-width slots or a single label.
 */
package sizepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import garnebex.UiGarneBex
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.ThemeTokens

@Composable
fun SizeTable(
    unitSizes: UnitSizes,
    onSizeSelected: (SizeDisplayItem) -> Unit,
    onCanScrollUpChanged: (Boolean) -> Unit,
    onCanScrollDownChanged: (Boolean) -> Unit,
    contentPaddingValues: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    val overscrollEffect = rememberOverscrollEffect()

    // This is true once the first item has scrolled away or is partly offset. derivedStateOf makes
    // readers recompose only when this boolean flips, not on every scrolled pixel.
    val isScrolledFromStart by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
        }
    }

    val hasItemsBelow by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            // With no visible items, nothing is reported below.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
            // Content lies below if more items exist past the last visible one, or if that item is
            // clipped. For example, offset 400 plus size 56 gives 456, which exceeds a
            // viewportEndOffset of 440.
            lastVisibleItem.index < layoutInfo.totalItemsCount - 1 ||
                lastVisibleItem.offset + lastVisibleItem.size >
                layoutInfo.viewportEndOffset
        }
    }

    // This is recomputed only when unitSizes changes. A selected item wins over a suggested one,
    // and -1 means there is neither.
    val firstSelectedOrSuggestedIndex = remember(unitSizes) {
        val selectedIndex = unitSizes.values.indexOfFirst { it.selected }
        if (selectedIndex >= 0) selectedIndex else unitSizes.values.indexOfFirst { it.isSuggested }
    }

    // This runs again whenever the target index changes and makes that item the first visible one.
    // An index of -1 leaves the scroll position alone.
    LaunchedEffect(firstSelectedOrSuggestedIndex, lazyListState) {
        if (firstSelectedOrSuggestedIndex > -1) {
            lazyListState.scrollToItem(firstSelectedOrSuggestedIndex)
        }
    }

    // This relaunches when either flag changes and sends both values each time, so an unchanged
    // flag is sent again alongside the changed one.
    LaunchedEffect(isScrolledFromStart, hasItemsBelow) {
        onCanScrollUpChanged(isScrolledFromStart)
        onCanScrollDownChanged(hasItemsBelow)
    }

    LazyColumn(
        state = lazyListState,
        modifier = modifier
            .overscroll(overscrollEffect),
        contentPadding = contentPaddingValues,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        sizeLazyColumn(unitSizes, onSizeSelected)
    }
}

private fun LazyListScope.sizeLazyColumn(
    sizes: UnitSizes,
    onSizeSelected: (SizeDisplayItem) -> Unit,
) {
    // Every row gets the same fixed touch-target height, so rows line up whatever their text.
    items(items = sizes.values) { size ->
        SizeItem(
            item = size,
            onSizeSelected = onSizeSelected,
            modifier = Modifier
                .height(SizePickerTouchDimensions.touchTargetSize)
                .padding(horizontal = ThemeTokens.spacing.small),
        )
    }
}

@Composable
private fun SizeItem(
    item: SizeDisplayItem,
    onSizeSelected: (SizeDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // A null isDisabled counts as not disabled. An unavailable item is also treated as disabled
    // and cannot be tapped.
    val isFullyDisabled = (item.isDisabled ?: false) || !item.available
    val isEnabled = !isFullyDisabled
    // Disabled cells count as highlighted too, so they render as plain Text just like selected
    // ones.
    val isHighlighted = item.selected || isFullyDisabled

    val tableCellBackgroundColor =
        if (item.selected) {
            ThemeTokens.colors
                .surface
                .selected
                .primary
        } else {
            Color.Unspecified
        }

    val tableCellForegroundColor =
        when {
            isFullyDisabled -> ThemeTokens.colors.content.text.disabled
            item.selected -> ThemeTokens.colors.content.text.selected
            else ->
                ThemeTokens.colors
                    .content
                    .text
                    .primary
        }

    val cellShape = ThemeTokens.shapes.medium

    // Clipping comes first, so the click ripple and the background both stay inside cellShape.
    // Padding is applied last, so the whole cell, padding included, responds to taps.
    val tableCellModifier =
        modifier
            .clip(cellShape)
            .clickable(enabled = isEnabled) {
                // The haptic pulse fires before the callback on each enabled tap.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onSizeSelected(item)
            }.background(tableCellBackgroundColor, cellShape)
            .padding(
                vertical = ThemeTokens.spacing.small,
            )

    Box(modifier = tableCellModifier, contentAlignment = Alignment.Center) {
        val progressiveText = item.size.progressiveTexts
        // Progressive texts take precedence. The plain label is used only when they are null.
        if (progressiveText != null) {
            CenteredSizeTextValues(
                texts = progressiveText,
                color = tableCellForegroundColor,
                plainText = isHighlighted,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            SizeTextValue(
                text = item.size.label,
                color = tableCellForegroundColor,
                plainText = isHighlighted,
            )
        }
    }
}

@Composable
private fun CenteredSizeTextValues(
    texts: List<ProgressiveText>,
    color: Color,
    plainText: Boolean,
    modifier: Modifier = Modifier,
) {
    // SubcomposeLayout lets each text be composed and measured against a slot width that is only
    // known once the incoming constraints arrive.
    SubcomposeLayout(modifier = modifier) { constraints ->
        measureCenteredTexts(
            texts = texts,
            color = color,
            plainText = plainText,
            constraints = constraints,
        )
    }
}

// Splits the available width into equal slots and centers each text within its slot.
private fun SubcomposeMeasureScope.measureCenteredTexts(
    texts: List<ProgressiveText>,
    color: Color,
    plainText: Boolean,
    constraints: Constraints,
): MeasureResult {
    val availableWidth = constraints.maxWidth
    // This is integer division. A width of 302 with 4 texts gives 75-pixel slots, and the leftover
    // 2 pixels stay empty at the end.
    val itemSlotWidth = availableWidth / texts.size
    val placeables = texts.mapIndexed { index, text ->
        subcompose("slot-$index") {
            SizeProgressiveTextValue(
                text = text,
                color = color,
                plainText = plainText,
            )
        }.first().measure(Constraints(maxWidth = itemSlotWidth))
    }

    // The row is as tall as its tallest text.
    return layout(availableWidth, placeables.maxOf { it.height }) {
        placeables.forEachIndexed { index, placeable ->
            val itemOffset = itemSlotWidth * index
            // The text is centered within its slot. With 75-pixel slots and a 41-pixel text at
            // index 2, this gives 17, so x = 150 + 17 = 167. placeRelative mirrors the position in
            // right-to-left layouts.
            val centeredOffset = (itemSlotWidth - placeable.width) / 2
            placeable.placeRelative(itemOffset + centeredOffset, 0)
        }
    }
}

@Composable
private fun SizeTextValue(
    text: String,
    color: Color,
    plainText: Boolean,
) {
    // Highlighted cells use plain Text. Other cells go through the progressive text component.
    if (plainText) {
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.body.medium.regular,
        )
    } else {
        // The label is wrapped as JustText so it can use the same component as the progressive
        // texts.
        UiGarneBex.ProgressiveText(
            text =
            JustText(
                NonBlankString.of(text),
            ),
            color = color,
            style = ThemeTokens.typography.body.medium.regular,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun SizeProgressiveTextValue(
    text: ProgressiveText,
    color: Color,
    plainText: Boolean,
) {
    // The plain path shows only the underlying text value and drops the progressive formatting.
    if (plainText) {
        Text(
            text = text.text.value,
            color = color,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.body.medium.regular,
        )
    } else {
        UiGarneBex.ProgressiveText(
            text = text,
            color = color,
            style = ThemeTokens.typography.body.medium.regular,
            textAlign = TextAlign.Center,
        )
    }
}
