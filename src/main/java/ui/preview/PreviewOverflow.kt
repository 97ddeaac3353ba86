/*
 * Shows a strip of preview thumbnails inside a rounded surface, with a "+N" counter tile.
 * PreviewOverflow passes the list size and two content lambdas to RowWithOverflowCount, which asks
 * for items by index and for a counter with a count. UiPreviewItem draws each item and switches on
 * the total list size: a lone item gets a full-width row with its title, and several items get
 * bare thumbnails. An item click reports the item together with its campaign tracking.
 */
package ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.layout2.RowWithOverflowCount
import coil.compose.AsyncImage
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.item.PreviewItem
import garnebex.UiGarneBex
import theme.VallarelThemeTokens

@Composable
internal fun PreviewOverflow(
    previewItems: List<PreviewItem>,
    onPreviewItemClick: (PreviewItem, CampaignTracking?) -> Unit,
    onItemCounterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface is 72 dp tall while every thumbnail and counter is 64 dp tall, so the tiles fit
    // inside its height.
    Surface(
        modifier =
            modifier
                .padding(VallarelThemeTokens.spacing.small)
                .fillMaxWidth()
                .height(
                    height = PreviewDimens.thumbnailSize,
                ),
        shape = VallarelThemeTokens.shapes.medium,
        color = VallarelThemeTokens.colors.surface.primary,
    ) {
        RowWithOverflowCount(
            itemCount = previewItems.size,
            modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.small),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
            overflowCountContent = { count -> PreviewItemCounter(count = count, onClick = { onItemCounterClick() }) },
            itemContent = { index ->
                if (index < previewItems.size) {
                    val item = previewItems[index]
                    UiPreviewItem(
                        item = item,
                        count = previewItems.size,
                        onClick = { onPreviewItemClick(previewItems[index], previewItems[index].campaignTracking) },
                    )
                }
            },
        )
    }
}

@Composable
internal fun UiPreviewItem(
    item: PreviewItem,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A list of size 1 puts the image and up to three lines of title in one clickable full-width
    // row. Any other count, such as 3, shows only a clickable 48 by 64 dp thumbnail.
    when (count) {
        1 -> {
            Row(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PreviewItemImage(
                    item = item,
                    imageModifier =
                        Modifier.padding(
                            vertical = VallarelThemeTokens.spacing.small,
                        ),
                )
                PreviewItemTitle(item)
            }
        }

        else -> {
            PreviewItemImage(item = item, modifier = modifier.clickable(onClick = onClick))
        }
    }
}

@Composable
private fun PreviewItemTitle(item: PreviewItem) {
    UiGarneBex(
        text = item.title,
        style = VallarelThemeTokens.typography.body.medium.regular,
        color = VallarelThemeTokens.colors.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

@Composable
private fun PreviewItemCounter(
    count: Int,
    onClick: () -> Unit,
) {
    // A zero or negative count draws no tile at all; a count of 3 shows "+3".
    if (count <= 0) return
    val itemShape = VallarelThemeTokens.shapes.small
    Box(
        modifier =
            Modifier
                .background(VallarelThemeTokens.colors.surfaceVariant, itemShape)
                .clip(itemShape)
                .size(
                    width = PreviewDimens.counterSize,
                    height = PreviewDimens.itemSize,
                ).clickable(onClick = onClick),
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "+$count",
            style = VallarelThemeTokens.typography.caption.medium.regular,
            color = VallarelThemeTokens.colors.onSurfaceVariant,
        )
    }
}

@Composable
private fun PreviewItemImage(
    item: PreviewItem,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
) {
    val itemShape = VallarelThemeTokens.shapes.small

    AsyncImage(
        model = item.imageUrl.url,
        contentDescription = null,
        modifier =
            modifier
                .background(Color.White, itemShape)
                .clip(itemShape)
                .size(
                    width = PreviewDimens.counterSize,
                    height = PreviewDimens.itemSize,
                )
                // faint dark scrim drawn over the image
                .drawWithContent {
                    drawContent()
                    // The rect fills the whole 48 by 64 dp box, including any padding added later
                    // through imageModifier.
                    drawRect(Color.Black.copy(alpha = 0.03f))
                }
                .then(other = imageModifier),
        placeholder = debugPlaceholder(),
        alignment = Alignment.Center,
    )
}
