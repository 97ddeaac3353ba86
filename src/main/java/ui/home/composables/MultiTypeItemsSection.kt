/*
 * Lays out a vertical column of mixed content rows. Each entry is dispatched by its runtime type
 * to a badge row with optional favorite and share buttons, a media gallery, or an expandable text
 * block. The column applies the horizontal content padding once, so every rendered entry inherits
 * it. Width and the video-second callback flow from the caller through every entry, but only the
 * media branch uses them.
 */
package ui.home.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.ButtonSize
import app.buttons.ButtonStyle as ButtonVariant
import favorite.ui.FavoriteButtonHost as FavoriteButton
import app.ui.item.BadgesUiItem
import models.ContentSectionItem
import app.ui.item.ExpandableTextSectionItemUiItem
import models.MediaSectionItemUiItem
import models.MultiTypeItemsUiItem
import ui.share.ShareButtonHost as ShareButton
import theme.AppTheme

@Composable
internal fun MultiTypeItemsSection(
    uiItem: MultiTypeItemsUiItem,
    modifier: Modifier = Modifier,
    width: Float,
    onVideoCurrentSecondChanged: (Float) -> Unit,
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.contentHorizontal),
        verticalArrangement = Arrangement.Top,
    ) {
        // Entries render in list order, and an empty list yields an empty padded column.
        uiItem.items.forEach { contentSectionItem ->
            RenderContentSectionItemByType(contentSectionItem, width, onVideoCurrentSecondChanged)
        }
    }
}

@Composable
private fun RenderContentSectionItemByType(
    item: ContentSectionItem,
    width: Float,
    onVideoCurrentSecondChanged: (Float) -> Unit,
) {
    // Types not matched below fall through to an empty branch and render nothing.
    when (item) {
        is BadgesUiItem -> {
            Row(
                modifier = Modifier.padding(AppTheme.spacing.itemPadding),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the badges all the width left after the button group is measured,
                // which pushes the buttons to the row's end.
                BadgesSection(
                    badgeUiItems = item.badges,
                    modifier = Modifier.weight(1f)
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each button appears only when its value is non-null, so a badge item with
                    // neither shows just the badges.
                    item.favoriteItem?.let {
                        FavoriteButton(
                            favoriteItem = it,
                            buttonStyle = ButtonVariant.Outlined,
                            buttonSize = ButtonSize.Medium
                        )
                    }

                    item.shareUrl?.let {
                        ShareButton(
                            shareUrl = it,
                            style = ButtonVariant.Outlined,
                            size = ButtonSize.Medium
                        )
                    }
                }
            }
        }

        is MediaSectionItemUiItem -> {
            // The media list must be non-empty, since the media section reads its first entry.
            MediaContentSectionItem(
                galleryList = item.mediaList,
                width = width,
                onVideoCurrentSecondChanged = onVideoCurrentSecondChanged
            )
        }

        is ExpandableTextSectionItemUiItem -> {
            // Only the initial expansion state comes from the item; later toggling is handled
            // inside the expandable section.
            ExpandableSectionItem(
                title = item.title,
                content = item.content,
                initiallyExpanded = item.initiallyExpanded
            )
        }

        else -> {}
    }
}
