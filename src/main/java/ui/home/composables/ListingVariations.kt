/*
 * Renders a horizontal, scrollable row of selectable listing variations, showing each item as
 * either a circular swatch or a rectangular image tile depending on its type. ListingVariations
 * owns the scroll state and compares ids to decide which item is selected, then passes that flag
 * down to the two private item composables, which style themselves from it. Taps send the whole
 * ListingVariationUiItem back up through onClick. Selection is therefore held by the caller and
 * comes back in through the selected parameter, and each change to it scrolls the matching item
 * into view.
 */
package ui.home.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import tools.parseHexColor
import theme.ThemeTokens

/**
 * Circular swatch for an Appearance variation: a ring whose color and width show selection, around
 * an inner circle filled with a parsed hex color or an image.
 */
@Composable
private fun ColorVariation(
    variation: ListingVariation.Appearance,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border color, border width and inner padding are each animated toward their selected or
    // unselected target, so they change together whenever selected flips instead of jumping.
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            ThemeTokens.colors.border.variation.selected
        } else {
            ThemeTokens.colors.background.neutral.secondary
        },
        label = "BorderColor"
    )

    val borderWidth by animateDpAsState(
        targetValue = if (selected) {
            ListingVariationDefaults.selectedBorderWidth
        } else {
            ListingVariationDefaults.borderWidth
        },
        label = "BorderWidth"
    )

    val colorPadding by animateDpAsState(
        targetValue = if (selected) ListingVariationDefaults.selectedColorPadding else ListingVariationDefaults.colorPadding,
        label = "ColorPadding"
    )

    // Only HexColor carries a code; any other Appearance leaves hexCode null, so the fill falls
    // back to Color.Unspecified and nothing is parsed.
    val hexCode = when (variation) {
        is ListingVariation.Appearance.HexColor -> variation.hexCode

        else -> null
    }
    val hexColor = if (hexCode != null) parseHexColor(hexCode) else Color.Unspecified

    Surface(
        onClick = onClick,
        modifier = modifier.size(ListingVariationDefaults.colorSize),
        shape = CircleShape,
        color = ThemeTokens.colors.background.neutral.primary,
        border = BorderStroke(borderWidth, borderColor)
    ) {
        // The inner circle is inset by the animated padding, outlined with a thin divider ring and
        // then filled, so the gap between the outer border and the fill follows the selection
        // state.
        Box(
            modifier = Modifier
                .padding(colorPadding)
                .border(
                    ThemeTokens.shapes.borders.thin,
                    ThemeTokens.colors.border.divider.primary,
                    CircleShape
                )
                .background(hexColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // A UrlImage appearance shows a cropped, circular image inside the swatch instead of a
            // color.
            if (variation is ListingVariation.Appearance.UrlImage) {
                AsyncImage(
                    model = variation.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(ThemeTokens.spacing.xSmall)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Rectangular image tile for a Thumbnail variation; selection changes only the animated border
 * color, while the border width stays thin.
 */
@Composable
private fun ThumbnailVariation(
    imageUrl: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            ThemeTokens.colors.border.neutral.strong
        } else {
            ThemeTokens.colors.border.neutral.subtle
        },
        label = "BorderColor"
    )

    Surface(
        modifier = modifier
            .width(ListingVariationDefaults.thumbnailWidth)
            .height(ListingVariationDefaults.thumbnailHeight)
            .pointerInput(onClick) {
                detectTapGestures(onTap = { onClick() })
            },
        shape = ThemeTokens.shapes.small,
        color = ThemeTokens.colors.background.neutral.primary,
        border = BorderStroke(ThemeTokens.shapes.borders.thin, borderColor)
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(ThemeTokens.spacing.small)
                .clip(ThemeTokens.shapes.small),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
internal fun ListingVariations(
    selected: ListingVariationUiItem?,
    listingVariations: List<ListingVariationUiItem>,
    onClick: (ListingVariationUiItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val state = rememberLazyListState()

    // keep the selected variation in view
    LaunchedEffect(
        key1 = selected
    ) {
        // Items are matched by id rather than by object equality. A null selection, or an id
        // missing from the list, gives -1 and the row keeps its current position. For example,
        // selecting the fourth item gives index 3, and the row scrolls until that item is first in
        // view. The effect is keyed only on selected, so a new list with the same selection does
        // not scroll again.
        val selectedIndex = listingVariations.indexOfFirst {
            selected?.id == it.id
        }
        if (selectedIndex != -1) {
            state.animateScrollToItem(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)
    ) {
        // Each item is marked selected by comparing its id with the selected item's id, so at most
        // the items sharing that id are highlighted.
        items(listingVariations) { item ->
            val isSelected = selected?.id == item.id

            when (val variation = item.type) {
                is ListingVariation.Appearance -> {
                    ColorVariation(
                        variation = variation,
                        selected = isSelected,
                        onClick = { onClick(item) }
                    )
                }

                is ListingVariation.Thumbnail -> {
                    // Thumbnails get extra end padding on top of the row's medium spacing, while
                    // swatches use the spacing alone.
                    ThumbnailVariation(
                        imageUrl = variation.imageUrl,
                        selected = isSelected,
                        modifier = Modifier.padding(end = ThemeTokens.spacing.small),
                        onClick = { onClick(item) }
                    )
                }
            }
        }
    }
}
