/*
 * Builds a scrolling grid of filled icon button samples. The screen composable sets up a
 * LazyVerticalGrid, and populateGrid fills it with three size cells followed by eight role cells.
 * Each cell is keyed by its ChipSize or ChipColor value, and its body is a prebuilt content value
 * passed in as is.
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

/**
 * FilledIconButtons screen: size variations (LARGE, MEDIUM, SMALL) followed by role variations.
 */
@Composable
fun FilledIconButtonsScreen(navigate: (KitScreen) -> Unit) {
    // Adaptive fits as many columns as the width allows while keeping each at least 120dp wide, so
    // wider screens show more cells per row.
    val columns = GridCells.Adaptive(120.dp)
    val layout = Arrangement
    val theme = DesignTheme
    val horizontalArrangement = layout.spacedBy(theme.spacing.medium)
    val verticalArrangement = layout.spacedBy(theme.spacing.medium)
    val contentPadding = PaddingValues(theme.spacing.medium)
    val modifier = Modifier
        .background(theme.colors.background.screen)
        .fillMaxSize()

    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        content = { populateGrid(lazyGridScope = this) }
    )
}

/**
 * Private top-level helpers stay file-scoped, so the same names in the outlined screen's file do
 * not clash; sizes are added before roles.
 */
private fun populateGrid(lazyGridScope: LazyGridScope) {
    addSizeVariants(lazyGridScope = lazyGridScope)
    addKindVariants(lazyGridScope = lazyGridScope)
}

/**
 * role is reassigned before each call, so each item is keyed by the ChipColor set just above it.
 */
private fun addKindVariants(lazyGridScope: LazyGridScope) {
    var role = ChipColor.PRIMARY
    val content = primaryRoleItem
    lazyGridScope.item(role, null, null, content)

    role = ChipColor.SECONDARY
    lazyGridScope.item(role, null, null, secondaryRoleItem)

    role = ChipColor.TERTIARY
    lazyGridScope.item(role, null, null, tertiaryRoleItem)

    role = ChipColor.MARKETPLACE
    lazyGridScope.item(role, null, null, marketplaceRoleItem)

    role = ChipColor.PLUS
    lazyGridScope.item(role, null, null, plusRoleItem)

    role = ChipColor.SKOOP
    lazyGridScope.item(role, null, null, skoopRoleItem)

    role = ChipColor.ACCENT
    lazyGridScope.item(role, null, null, accentRoleItem)

    role = ChipColor.DANGER
    lazyGridScope.item(role, null, null, dangerRoleItem)
}

/**
 * Same pattern with sz; the keys LARGE, MEDIUM and SMALL are ChipSize values, so they never equal
 * the ChipColor keys.
 */
private fun addSizeVariants(lazyGridScope: LazyGridScope) {
    var sz = ChipSize.LARGE
    val content = largeSizeItem
    lazyGridScope.item(sz, null, null, content)

    sz = ChipSize.MEDIUM
    lazyGridScope.item(sz, null, null, mediumSizeItem)

    sz = ChipSize.SMALL
    lazyGridScope.item(sz, null, null, smallSizeItem)
}
