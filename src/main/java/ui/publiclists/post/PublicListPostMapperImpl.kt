/*
 * Builds a PublicListPostUiItem from a ContentSectionPublicList and replaces missing optional
 * fields with empty strings or false. The avatar variant and the follow text are resolved from the
 * injected Context when mapping, so a theme change needs a fresh mapping. SKU entries go through
 * SkuItemMapper.
 */
package ui.publiclists.post

import android.content.Context
import models.PublicListPostUiItem
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.section.ContentSectionPublicList
import ui.sku.SkuItemMapper
import utils.isDarkTheme

class PublicListPostMapperImpl(
    private val skuUiModelMapper: SkuItemMapper,
    private val context: Context,
) : PublicListPostMapper {
    override fun toUiModel(contentSection: ContentSectionPublicList): PublicListPostUiItem {
        // hasCover only needs imageUrl to be present, while showCoverImage also needs a non-blank
        // URL; authorAvatarMediaId takes the creator's name.
        return PublicListPostUiItem(
            authorAvatarUrl = contentSection.creator?.avatar?.forTheme(context.isDarkTheme())?.url ?: "",
            authorAvatarMediaId = contentSection.creator?.name ?: "",
            followButtonText = contentSection.creator?.followAction.followButtonText(context),
            followButtonIcon = contentSection.creator?.followAction.followButtonIcon(),
            isFollowable = contentSection.creator?.followAction != null,
            title = contentSection.title,
            text = contentSection.description,
            isLiked = contentSection.favoriteSection?.isFavorite == true,
            isFavorite = contentSection.favoriteSection?.isFavorite == true,
            isShared = contentSection.favoriteSection != null,
            favoriteLabel = contentSection.favoriteSection?.count ?: "",
            hasCover = contentSection.imageUrl != null,
            coverImageUrl = contentSection.imageUrl?.url ?: "",
            showCoverImage =
                contentSection.imageUrl != null && contentSection.imageUrl?.url?.isNotBlank() == true,
            hasComments = contentSection.commentable != null,
            commentsCount =
                if (contentSection.commentable != null && contentSection.commentable?.commentsCount!! > 0) {
                    // A zero comment count gives an empty label; for example, 5 gives "5" and 0
                    // gives "".
                    contentSection.commentable?.commentsCount.toString()
                } else {
                    ""
                },
            skuUiItems =
                contentSection.items.mapNotNull { item ->
                    if (item != null && item.layout == ContentSectionLayout.MEDIUM_LIST) {
                        // Only non-null MEDIUM_LIST items are kept, so the card's SKU positions
                        // index this filtered list.
                        skuUiModelMapper.map(item)
                    } else {
                        null
                    }
                },
        )
    }
}
