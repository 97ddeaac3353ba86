/*
 * Renders a fixed-width tile with a cropped image, badges and an optional favorite control layered
 * over it, then a title block and an optional previews row below. LargeImageTile reads every value
 * from a LargeImageTileUiItem and hands the title and subtitle to LargeImageTileTitle. The only
 * interaction is a click on the whole column. Sizes default to TileDimens, and colours, shapes and
 * spacing come from AppTheme.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import badges.Badge
import coil.compose.AsyncImage
import favorite.ui.FavoriteButtonHost as FavoritesItemContent
import coreui.tools.debugPlaceholder
import app.ui.item.LargeImageTileUiItem
import app.account.dashboard.showItemsPreview as ItemPreviewsRow
import garnebex.UiGarneBex as ProgressiveTextLabel
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LargeImageTile(
    uiItem: LargeImageTileUiItem,
    modifier: Modifier = Modifier,
    height: Dp = TileDimens.tileHeight,
    width: Dp = TileDimens.tileWidth,
    onClick: () -> Unit = {},
) {
    // Keyed on onClick, so the same wrapper lambda is reused across recompositions and is rebuilt
    // only when a different onClick is passed.
    val invokeOnClick = remember(onClick) {
        {
            onClick()
        }
    }

    // Clip comes before clickable, so the press feedback stays inside the medium shape. The width
    // is fixed, so text wraps or ellipsizes within it. spacedBy adds gaps only between children
    // that are actually emitted, so a missing previews row leaves no trailing gap.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.surface.primary)
            .clip(AppTheme.shapes.medium)
            .clickable(
                onClick = invokeOnClick,
            )
            .width(width),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        // Fixes the image area to the height parameter, 242 dp by default. Box stacks its
        // children, so the Row below sits over the image.
        Box(
            modifier = Modifier.height(height),
        ) {
            AsyncImage(
                model = uiItem.image,
                contentDescription = "",
                modifier = Modifier.clip(AppTheme.shapes.medium),
                placeholder = debugPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            // Badges and the favorite action are drawn on top of the image
            Row(
                modifier = Modifier.padding(AppTheme.spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            ) {
                // Weight 1f gives the badges all the row width left after the favorite control,
                // and maxLines 2 keeps them to at most two rows.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                    maxLines = 2,
                ) {
                    uiItem.badgeList.forEach { badge ->
                        Badge(badge)
                    }
                }

                // The favorite control and the previews row are each emitted only when their value
                // on uiItem is non-null.
                uiItem.favoriteItem?.let {
                    FavoritesItemContent(it)
                }
            }
        }

        LargeImageTileTitle(
            title = uiItem.title,
            subTitle = uiItem.subTitle,
        )

        uiItem.itemsPreview?.let {
            ItemPreviewsRow(it)
        }
    }
}

@Composable
private fun LargeImageTileTitle(
    title: ProgressiveText,
    subTitle: ProgressiveText?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
    ) {
        // The title and subtitle each stop at two lines with an ellipsis. The subtitle is dropped
        // entirely when it is null, and it uses the secondary text colour.
        ProgressiveTextLabel(
            text = title,
            style = AppTheme.typography.title.medium.regular,
            color = AppTheme.colors.text.neutral.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        subTitle?.let {
            ProgressiveTextLabel(
                text = it,
                style = AppTheme.typography.body.medium.regular,
                color = AppTheme.colors.text.neutral.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
