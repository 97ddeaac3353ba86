/*
 * Renders a row of overlapping circular image previews, with an optional "+N" counter disc after
 * them. showItemsPreview wraps each image in a bordered, clipped disc, and each disc's start
 * padding grows by the size's offset per index. When moreCount is positive it adds one more disc
 * holding the counter. All dimensions come from the chosen PreviewSize, while colors, shapes and
 * text styles come from AppTheme.
 */
package app.account.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.media.UrlImage
import theme.AppTheme

/**
 * Padding comes before size, so the offset moves the disc instead of shrinking it. The border is
 * applied before clip, so clipping affects only the background and content.
 */
@Composable
private fun drawDisc(
    size: Dp,
    color: Color,
    padding: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = AppTheme.shapes.circle
    Box(
        modifier
            .padding(start = padding)
            .size(size)
            .border(AppTheme.shapes.stroke.thin, AppTheme.colors.border.neutral.subtle, shape)
            .clip(shape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun showItemsPreview(
    itemsPreview: ItemsPreview,
    modifier: Modifier = Modifier,
    size: PreviewSize = PreviewSize.Medium
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Each disc is shifted by the offset per position, so the previews overlap
        itemsPreview.items.forEachIndexed { index, image ->
            drawDisc(size.previewSize, Color.White, size.previewOffset * index) {
                showItemsPreviewUpdate(image, size)
            }
        }

        // The counter appears only for a positive moreCount. Its padding is the offset times the
        // item count, so it takes the next slot: with Medium and 3 items that is 75.dp.
        if (itemsPreview.moreCount > 0) {
            drawDisc(
                size.counterSize,
                AppTheme.colors.background.secondary,
                size.previewOffset * itemsPreview.items.size,
                Modifier.align(Alignment.CenterEnd)
            ) {
                showItemsPreviewUpdateCounter(size, itemsPreview)
            }
        }
    }
}

@Composable
private fun BoxScope.showItemsPreviewUpdate(image: UrlImage, size: PreviewSize) {
    AsyncImage(
        image.url,
        "",
        Modifier.size(size.previewContentSize),
        contentScale = ContentScale.Inside
    )

}

@Composable
private fun BoxScope.showItemsPreviewUpdateCounter(size: PreviewSize, itemsPreview: ItemsPreview) {
    // The when covers all three sealed objects with no else branch, so adding a PreviewSize means
    // adding a style here.
    val typography = when (size) {
        PreviewSize.Large -> AppTheme.typography.heading.large.bold
        PreviewSize.Medium -> AppTheme.typography.heading.medium.regular
        PreviewSize.Small -> AppTheme.typography.body.small.regular
    }

    Text(
        "+" + itemsPreview.moreCount,
        color = AppTheme.colors.text.inverse.primary,
        textAlign = TextAlign.Center,
        style = typography
    )

}
