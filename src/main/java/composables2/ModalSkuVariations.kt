/*
 * Lays out every variant of one SkuVariation as a scrollable grid of SkuVariantItem cells.
 * ModalSkuVariations picks the column policy from the variation subtype and gets its grid content
 * from buildVariantGrid. The click callback and currency pass unchanged into each cell, so a click
 * reports only a variant id and the caller decides what changes.
 */
package composables2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import designsystem.components.variations.VariationWidth
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import theme.ThemeTokens

/**
 * Renders variant options in a grid. Description variations use a fixed
 * 3-column layout; all other variations use adaptive columns.
 */
@Composable
internal fun ModalSkuVariations(
    variation: SkuVariation,
    onVariantClick: (Long) -> Unit,
    currency: Currency,
    modifier: Modifier = Modifier
) {
    val columns = if (variation is SkuVariation.Description) {
        GridCells.Fixed(3)
    } else {
        // Adaptive fits as many equal columns as the width allows, each at least
        // VariationWidth.Small.width wide, and stretches them to share the leftover space.
        GridCells.Adaptive(VariationWidth.Small.width)
    }

    // The nested scroll interop connection passes the grid's scrolling to an enclosing View-system
    // nested scrolling parent.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small),
        content = buildVariantGrid(variation, onVariantClick, currency)
    )
}

/**
 * Builds one SkuVariantItem per variant in list order, each filling its cell's width; an empty
 * variants list yields an empty grid.
 */
private fun buildVariantGrid(
    variation: SkuVariation,
    onVariantClick: (Long) -> Unit,
    currency: Currency,
): LazyGridScope.() -> Unit = {
    items(variation.variants) { variant ->
        SkuVariantItem(
            variant = variant,
            onClick = onVariantClick,
            currency = currency,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
