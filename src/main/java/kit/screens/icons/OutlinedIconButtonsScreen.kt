/*
 * Builds the outlined icon button sample grid the same way as the filled screen. A
 * LazyVerticalGrid with adaptive columns and theme spacing is filled by populateGrid with three
 * size cells, then eight role cells. Every item is added with named arguments. Each cell's content
 * is a lambda read from IconButtonsOutlinedComposables and keyed by the matching ChipSize or
 * ChipColor value.
 */
package kit.screens.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.ChipColor
import components.ChipSize
import daltetia.KitScreen
import theme.DesignTheme

@Composable
fun OutlinedIconButtonsScreen(navigate: (KitScreen) -> Unit) {
    // The modifier paints the screen background and fills the available space. Padding and both
    // spacings all use the theme's medium spacing, so changing that token changes the edges and
    // the gaps together.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(120.dp),
        contentPadding = PaddingValues(DesignTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(DesignTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.medium),
        modifier = Modifier
            .background(DesignTheme.colors.background.screen)
            .fillMaxSize(),
        content = {
            populateGrid(lazyGridScope = this)
        }
    )
}

/**
 * Sizes first, then roles, giving 11 cells in that order.
 */
private fun populateGrid(lazyGridScope: LazyGridScope) {
    addSizeVariants(lazyGridScope = lazyGridScope)
    addKindVariants(lazyGridScope = lazyGridScope)
}

/**
 * Each call adds one single-cell item. A null span means the default of one cell, and a null
 * contentType leaves all items in one reuse group.
 */
private fun addKindVariants(lazyGridScope: LazyGridScope) {
    lazyGridScope.item(
        key = ChipColor.PRIMARY,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.rolePrimaryLambda
    )
    lazyGridScope.item(
        key = ChipColor.SECONDARY,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleSecondaryLambda
    )
    lazyGridScope.item(
        key = ChipColor.TERTIARY,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleTertiaryLambda
    )
    lazyGridScope.item(
        key = ChipColor.MARKETPLACE,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleMarketplaceLambda
    )
    lazyGridScope.item(
        key = ChipColor.PLUS,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.rolePlusLambda
    )
    lazyGridScope.item(
        key = ChipColor.SKOOP,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleSkoopLambda
    )
    lazyGridScope.item(
        key = ChipColor.ACCENT,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleAccentLambda
    )
    lazyGridScope.item(
        key = ChipColor.DANGER,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.roleDangerLambda
    )
}

/**
 * LARGE, MEDIUM and SMALL each get one cell. The keys are ChipSize values, which never equal the
 * ChipColor keys, so the grid's unique-key rule holds.
 */
private fun addSizeVariants(lazyGridScope: LazyGridScope) {
    lazyGridScope.item(
        key = ChipSize.LARGE,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.sizeLargeLambda
    )
    lazyGridScope.item(
        key = ChipSize.MEDIUM,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.sizeMediumLambda
    )
    lazyGridScope.item(
        key = ChipSize.SMALL,
        contentType = null,
        span = null,
        content = IconButtonsOutlinedComposables.sizeSmallLambda
    )
}
