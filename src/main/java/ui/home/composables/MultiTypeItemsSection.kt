package ui.home.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttons.ButtonSize
import buttons.ButtonVariant
import favorites.FavoriteButton
import app.ui.item.BadgesUiItem
import models.ContentSectionItem
import app.ui.item.ExpandableTextSectionItemUiItem
import models.MediaSectionItemUiItem
import models.MultiTypeItemsUiItem
import share.ShareButton
import theme.AppTheme

/**
 * Lays out mixed section items in one horizontally padded column.
 */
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
            .padding(horizontal = AppTheme.getSpacing().contentHorizontalPadding()),
        verticalArrangement = Arrangement.Top,
    ) {
        // Items render top to bottom in list order, and every item gets the same width and video
        // callback.
        uiItem.getItems().forEach { contentSectionItem ->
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
    // Item types with no matching branch draw nothing, so new ContentSectionItem types need their
    // own branch here.
    when (item) {
        is BadgesUiItem -> {
            Row(
                modifier = Modifier.padding(AppTheme.getSpacing().itemPadding()),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.getSpacing().itemSpacing()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight 1f, the badges take whatever space the action buttons leave, so the
                // buttons stay right-aligned and keep their natural size.
                BadgesSection(
                    uiItem = item.getBadges(),
                    modifier = Modifier.weight(1f)
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.getSpacing().itemSpacing()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each action button appears only when its value is non-null, so the row can
                    // be empty and leave only the badges.
                    item.getFavoriteItem()?.let {
                        FavoriteButton(
                            item = it,
                            variant = ButtonVariant.Outlined,
                            size = ButtonSize.Medium
                        )
                    }

                    item.getShareUrl()?.let {
                        ShareButton(
                            url = it,
                            variant = ButtonVariant.Outlined,
                            size = ButtonSize.Medium
                        )
                    }
                }
            }
        }

        is MediaSectionItemUiItem -> {
            MediaContentSectionItem(
                galleryList = item.getMediaList(),
                width = width,
                onVideoCurrentSecondChanged = onVideoCurrentSecondChanged
            )
        }

        is ExpandableTextSectionItemUiItem -> {
            ExpandableTextSectionItem(
                uiText = item.getUiText(),
                shouldRenderMoreDetails = item.getShouldRenderMoreDetails(),
                convertHashtagsToLinks = item.getConvertHashtagsToLinks()
            )
        }

        else -> {}
    }
}
