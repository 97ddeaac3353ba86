/*
 * Renders filter UI items in a lazy grid with a fixed number of columns, picking a composable for
 * each item type and forwarding taps to the caller's callbacks. The grid height is capped from the
 * item count, the column count and the spacing, with the image filter size used as every row's
 * height. Default and chip items hand back a nullable update URL, which is dropped when null.
 * Image items pass their URL straight to onUrlClick.
 */
package filter.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.filters.components.ChipFilterWithCount
import app.filters.components.DefaultFilter
import app.filters.components.FilterImageSize
import app.filters.components.ImageFilter
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import theme.VallarelThemeTokens
import kotlin.math.ceil

@Composable
fun FiltersGrid(
    columns: Int = 1,
    filters: List<FilterUiItem>,
    onActionClick: (Action) -> Unit = {},
    onUrlClick: (WebUrl) -> Unit = {},
) {
    // This spacing is both the grid's bottom padding and the per-row spacing used in the height
    // cap.
    val smallSpacing = VallarelThemeTokens.spacing.itemSpacing

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .padding(
                start = VallarelThemeTokens.spacing.contentHorizontal,
                end = VallarelThemeTokens.spacing.contentHorizontal,
                bottom = smallSpacing
            )
            .fillMaxWidth()
            .dynamicGridHeight(filters.size, columns, FilterImageSize.size, smallSpacing),
    ) {
        items(count = filters.size) { index ->
            val item = filters[index]
            // An item of any other FilterUiItem type matches no branch of this when and draws
            // nothing.
            when (item) {
                is DefaultFilterUiItem -> DefaultFilter(
                    item = item,
                    onAction = onActionClick,
                    onFilterSelection = { url -> url?.let(onUrlClick) },
                    modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.itemSpacing)
                )

                is ImageFilterUiItem -> ImageFilter(
                    item = item,
                    onAction = onActionClick,
                    onFilterSelection = onUrlClick,
                    modifier = Modifier.padding(
                        horizontal = VallarelThemeTokens.spacing.imageItemPadding,
                        vertical = VallarelThemeTokens.spacing.imageItemPadding
                    )
                )

                is ChipFilterUiItem -> ChipFilterWithCount(
                    item = item,
                    modifier = Modifier.padding(
                        top = VallarelThemeTokens.spacing.chipTop,
                        bottom = VallarelThemeTokens.spacing.chipBottom
                    ),
                    onFilterSelection = { url -> url?.let(onUrlClick) }
                )
            }
        }
    }
}

// Caps the grid height at the space needed for all rows of items.
@Composable
private fun Modifier.dynamicGridHeight(
    itemCount: Int,
    columns: Int,
    itemSize: Dp,
    spacing: Dp,
): Modifier {
    // Example: 7 items in 2 columns give ceil(3.5) = 4 rows.
    val rowCount = ceil(itemCount.toFloat() / columns).toInt()
    // Each row counts one item size plus one spacing, so with 4 rows the cap is 4 × (itemSize +
    // spacing).
    val maxHeight = (itemSize + spacing) * rowCount
    // heightIn sets only a maximum, so a grid that needs less space can still be shorter.
    return heightIn(max = maxHeight)
}
