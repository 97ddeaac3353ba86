package ui.chips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import filtertag.FilterTagAttributes
import filtertag.FilterTag
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.filters.Chip
import vallarel.sdk.domain.entities.section.ContentSectionChips
import theme.ThemeTokens

/**
 * Horizontal lazy row rendering the chip list of a section. Each item is a filter
 * tag ([FilterTag]) coloured and labelled from the chip's themed
 * domain values.
 */
@Composable
public fun ChipSection(
    chips: ContentSectionChips,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Spacing tokens are read once here so the padding and the gap between chips share the same
    // horizontal value; only the start edge is padded, so the last chip can scroll flush to the
    // end.
    val spacing = ThemeTokens.spacing
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing.vertical, bottom = spacing.vertical, start = spacing.horizontal),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(spacing.horizontal),
    ) {
        // Items are keyed by position only, so reordering chips moves scroll-restored state with
        // the index rather than with the chip.
        items(chips.items) { chip ->
            FilterTag(
                text = chip.label.text.value,
                attributes = chip.toChipModel(),
                onClick = { onAction(chip.action) },
            )
        }
    }
}

/**
 * Maps a [Chip] to the design-system [FilterTagAttributes], resolving its themed
 * icons, colours and label colour to their light and dark values.
 */
private fun Chip.toChipModel(): FilterTagAttributes {
    // Every field is nullable: a missing themed icon or colour yields null and the tag falls back
    // to its own defaults for that slot.
    return FilterTagAttributes(
        startIconLight = iconStart?.light?.url,
        startIconDark = iconStart?.dark?.url,
        endIconLight = iconEnd?.light?.url,
        endIconDark = iconEnd?.dark?.url,
        backgroundColorLight = background?.light?.value,
        backgroundColorDark = background?.dark?.value,
        borderColorLight = borderColor?.light?.value,
        borderColorDark = borderColor?.dark?.value,
        textColorLight = (label as? GarneBex)?.resolve(false)?.value,
        textColorDark = (label as? GarneBex)?.resolve(true)?.value,
    )
}
