/*
 * Lays out an items preview as a horizontally scrolling row of image tiles, followed by a "+N"
 * counter tile when moreCount is positive. The public composable reads its incoming width
 * constraint and computes one width shared by every image tile. It then passes each image to
 * PreviewTile and the count to CounterTile. Both of these wrap their content in the common Tile
 * surface. TileDimens supplies the tile height and width bounds, and AppTheme supplies spacing,
 * colors and shapes.
 */
package app.account.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.media.UrlImage
import theme.AppTheme

@Composable
fun UiRectangleItemsPreview(
    itemsPreview: ItemsPreview,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // BoxWithConstraints exposes maxWidth, which the tile width is derived from, while the
    // caller's modifier goes to the LazyRow rather than to this box.
    BoxWithConstraints {
        val images = itemsPreview.items
        val imageCount = images.size

        // Spacing between tiles
        val spacing = AppTheme.spacing.medium

        // Width taken by the counter tile together with its leading spacing
        val counterWidth = if (itemsPreview.moreCount > 0) {
            TileDimens.counterMinWidth + spacing
        } else {
            0.dp
        }

        val layoutDirection = LocalLayoutDirection.current
        // Row width needed if every tile sat at its minimum, excluding the gaps between tiles.
        val minimumWidth = TileDimens.minTileWidth * imageCount
        // Deducts the imageCount - 1 gaps between tiles, the reserved counter width and the
        // horizontal padding, resolved for the current layout direction so start and end padding
        // map to the correct sides.
        val availableWidth = maxWidth - (imageCount - 1) * spacing - counterWidth -
            contentPadding.calculateLeftPadding(layoutDirection) -
            contentPadding.calculateRightPadding(layoutDirection)

        // Tiles share the available width, bounded by the tile limits,
        // unless even the minimum tile width does not fit
        val tileWidth = if (minimumWidth > availableWidth) {
            // When the tiles cannot fit even at minimum width, they stay at the minimum and the
            // row scrolls.
            TileDimens.minTileWidth
        } else {
            (availableWidth / imageCount).coerceIn(TileDimens.minTileWidth, TileDimens.maxTileWidth)
        }

        // spacedBy uses the same spacing that was deducted above, so the computed tile width
        // matches the gaps actually drawn.
        LazyRow(
            modifier = modifier,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // Non-overflowing items
            itemsIndexed(images) { _, image ->
                PreviewTile(
                    image = image,
                    modifier = Modifier
                        .width(tileWidth),
                )
            }

            // Overflowing counter item
            if (itemsPreview.moreCount > 0) {
                // The counter is sized by its own minimum width rather than tileWidth, so a long
                // count can make it wider than the space reserved for it.
                item {
                    CounterTile(
                        count = itemsPreview.moreCount,
                    )
                }
            }
        }
    }
}

@Composable
private fun PreviewTile(
    image: UrlImage,
    modifier: Modifier = Modifier,
) {
    // A multiply tint with nearly transparent black slightly darkens the whole tile, including the
    // white image backing.
    Tile(
        modifier = modifier,
        colorFilter = ColorFilter.tint(Color.Black.copy(alpha = 0.031f), BlendMode.Multiply),
        content = {
            AsyncImage(
                model = image.url,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                placeholder = debugPlaceholder(R.drawable.ic_mode_dark),
                modifier = Modifier
                    .size(TileDimens.tileHeight)
                    .background(Color.White, AppTheme.shapes.image)
                    .padding(AppTheme.spacing.medium)
                    .fillMaxSize(),
            )
        },
    )
}

@Composable
private fun CounterTile(
    count: Int,
    modifier: Modifier = Modifier,
) {
    // The counter takes the image tile height so both tiles align, and its minimum width equals
    // the amount reserved in counterWidth.
    Tile(
        modifier = modifier
            .height(TileDimens.tileHeight)
            .widthIn(min = TileDimens.counterMinWidth),
        content = {
            Text(
                text = "+$count",
                color = AppTheme.colors.content.accent.primary,
                style = AppTheme.typography.body.medium.bold,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(AppTheme.spacing.small),
            )
        },
    )
}

@Composable
private fun Tile(
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        color = AppTheme.colors.surface.container.secondary,
        shape = AppTheme.shapes.tile,
    ) {
        // The color filter is applied through a graphics layer only when one is given, so the
        // counter text is drawn unfiltered.
        Box(
            modifier = Modifier.then(
                if (colorFilter != null) Modifier.graphicsLayer(colorFilter = colorFilter) else Modifier,
            ),
        ) {
            // Content runs in BoxScope so callers can align it, as CounterTile does to center its
            // text.
            content()
        }
    }
}
