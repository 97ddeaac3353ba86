/*
 * Builds the design-kit home screen as a scrolling grid of tiles. Each tile passes a KitScreen to
 * the caller's navigate callback when clicked. DSKitHomeScreen calls private LazyGridScope helpers
 * in a fixed order, and each helper adds exactly one grid item, so the call order is the on-screen
 * order. There are two sections, each opened by a full-width title: Foundation first, then
 * Components. Colors and spacing come from ThemeTokens.
 */
package designsystem.kit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.kit.components.Tile
import designsystem.kit.components.tileSize
import daltetia.KitScreen
import theme.ThemeTokens

/**
 * Holds no state and never navigates by itself; navigate is only forwarded to the tiles' click
 * handlers.
 */
@Composable
fun DSKitHomeScreen(navigate: (KitScreen) -> Unit) {
    // Adaptive columns fit as many columns as the width allows, each at least tileSize wide, and
    // share the leftover width among them; a width that fits 3.5 tiles gives 3 wider columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = tileSize),
        modifier = Modifier
            .background(ThemeTokens.colors.background.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium),
    ) {
        // Title keys are plain strings and must differ from every KitScreen key, because a lazy
        // grid throws on duplicate item keys.
        foundationItem(key = "title-foundation")
        shapesItem(navigate)
        spacingItem(navigate)

        // Everything from here down belongs to the Components section; moving a call moves its
        // tile.
        componentsItem(key = "components-title")
        buttonsItem(navigate)
        iconButtonsItem(navigate)
        checkboxesItem(navigate)
        radioButtonsItem(navigate)
        toggleSwitchesItem(navigate)
        filterTagsItem(navigate)
        filterButtonsItem(navigate)
        filterChipsItem(navigate)
        richFilterChipsItem(navigate)
        ratingItem(navigate)
        ratingPlaygroundItem(navigate)
        countersItem(navigate)
    }
}

/**
 * Keying the item by the screen's key lets the grid track the tile by identity rather than
 * position. The click forwards the same KitScreen that supplied the key and the title.
 */
private fun LazyGridScope.shapesItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Shapes.key) {
        Tile(
            title = KitScreen.Shapes.title,
            onClick = {
                navigate(KitScreen.Shapes)
            },
        )
    }
}

/**
 * Same pattern as shapesItem, bound to KitScreen.FilterButtons.
 */
private fun LazyGridScope.filterButtonsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.FilterButtons.key) {
        Tile(
            title = KitScreen.FilterButtons.title,
            onClick = {
                navigate(KitScreen.FilterButtons)
            },
        )
    }
}

private fun LazyGridScope.filterChipsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.FilterChips.key) {
        Tile(
            title = KitScreen.FilterChips.title,
            onClick = {
                navigate(KitScreen.FilterChips)
            },
        )
    }
}

/**
 * Same pattern as shapesItem, bound to KitScreen.RichFilterChips.
 */
private fun LazyGridScope.richFilterChipsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.RichFilterChips.key) {
        Tile(
            title = KitScreen.RichFilterChips.title,
            onClick = {
                navigate(KitScreen.RichFilterChips)
            },
        )
    }
}

private fun LazyGridScope.ratingItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Rating.key) {
        Tile(
            title = KitScreen.Rating.title,
            onClick = {
                navigate(KitScreen.Rating)
            },
        )
    }
}

/**
 * Adds a tile for KitScreen.RatingPlayground, separate from the Rating tile above it.
 */
private fun LazyGridScope.ratingPlaygroundItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.RatingPlayground.key) {
        Tile(
            title = KitScreen.RatingPlayground.title,
            onClick = {
                navigate(KitScreen.RatingPlayground)
            },
        )
    }
}

private fun LazyGridScope.countersItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Counters.key) {
        Tile(
            title = KitScreen.Counters.title,
            onClick = {
                navigate(KitScreen.Counters)
            },
        )
    }
}

/**
 * Although declared here, spacingItem is called in the Foundation section, right after shapesItem.
 */
private fun LazyGridScope.spacingItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Spacing.key) {
        Tile(
            title = KitScreen.Spacing.title,
            onClick = {
                navigate(KitScreen.Spacing)
            },
        )
    }
}

// Section titles span the whole row of the grid.
private fun LazyGridScope.foundationItem(
    key: String,
) {
    // maxLineSpan is the current column count, so with 3 columns the span is 3 and the next tile
    // starts on a new row.
    item(
        key = key,
        span = { GridItemSpan(maxLineSpan) },
    ) {
        Text(
            text = "Foundation",
        )
    }
}

private fun LazyGridScope.componentsItem(
    key: String,
) {
    // Same layout as foundationItem; only the label text differs, and the key comes from the
    // caller.
    item(
        key = key,
        span = { GridItemSpan(maxLineSpan) },
    ) {
        Text(
            text = "Components",
        )
    }
}

/**
 * First tile of the Components section; same pattern as shapesItem, bound to KitScreen.Buttons.
 */
private fun LazyGridScope.buttonsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Buttons.key) {
        Tile(
            title = KitScreen.Buttons.title,
            onClick = {
                navigate(KitScreen.Buttons)
            },
        )
    }
}

private fun LazyGridScope.iconButtonsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.IconButtons.key) {
        Tile(
            title = KitScreen.IconButtons.title,
            onClick = {
                navigate(KitScreen.IconButtons)
            },
        )
    }
}

/**
 * Same pattern as shapesItem, bound to KitScreen.Checkboxes.
 */
private fun LazyGridScope.checkboxesItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.Checkboxes.key) {
        Tile(
            title = KitScreen.Checkboxes.title,
            onClick = {
                navigate(KitScreen.Checkboxes)
            },
        )
    }
}

private fun LazyGridScope.radioButtonsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.RadioButtons.key) {
        Tile(
            title = KitScreen.RadioButtons.title,
            onClick = {
                navigate(KitScreen.RadioButtons)
            },
        )
    }
}

/**
 * Same pattern as shapesItem, bound to KitScreen.ToggleSwitches.
 */
private fun LazyGridScope.toggleSwitchesItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.ToggleSwitches.key) {
        Tile(
            title = KitScreen.ToggleSwitches.title,
            onClick = {
                navigate(KitScreen.ToggleSwitches)
            },
        )
    }
}

/**
 * Declared last, but placed between toggleSwitchesItem and filterButtonsItem by the call order in
 * DSKitHomeScreen.
 */
private fun LazyGridScope.filterTagsItem(
    navigate: (KitScreen) -> Unit,
) {
    item(key = KitScreen.FilterTags.key) {
        Tile(
            title = KitScreen.FilterTags.title,
            onClick = {
                navigate(KitScreen.FilterTags)
            },
        )
    }
}
