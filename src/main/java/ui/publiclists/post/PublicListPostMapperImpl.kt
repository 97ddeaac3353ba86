package ui.publiclists.post

import android.content.Context
import models.PublicListPostUiItem
import sections.ContentSectionLayout
import vallarel.sdk.domain.entities.section.ContentSectionPublicList
import skus.SkuUiModelMapper
import utils.isDarkTheme

class PublicListPostMapperImpl(
    private val skuUiModelMapper: SkuUiModelMapper,
    private val context: Context,
) : PublicListPostMapper {
    /**
     * A missing user, avatar, favorite section or cover becomes an empty string or false, so the
     * UI item carries no nulls for these fields. isShared follows only whether a favorite section
     * exists.
     */
    override fun toUiModel(contentSection: ContentSectionPublicList): PublicListPostUiItem {
        return PublicListPostUiItem(
            authorAvatarUrl = contentSection.user?.avatar?.forTheme(context.isDarkTheme())?.url ?: "",
            authorAvatarMediaId = contentSection.user?.avatarMediaId ?: "",
            followButtonText = contentSection.user?.followAction.followButtonText(context),
            followButtonIcon = contentSection.user?.followAction.followButtonIcon(),
            isFollowable = contentSection.user?.followAction != null,
            title = contentSection.title,
            text = contentSection.description,
            isLiked = contentSection.favoriteSection?.isLiked == true,
            isFavorite = contentSection.favoriteSection?.isFavorite == true,
            isShared = contentSection.favoriteSection != null,
            favoriteLabel = contentSection.favoriteSection?.label ?: "",
            hasCover = contentSection.cover != null,
            coverImageUrl = contentSection.coverImage?.url ?: "",
            showCoverImage =
                contentSection.coverImage != null && contentSection.coverImage?.url?.isNotBlank() == true,
            hasComments = contentSection.commentable != null,
            commentsCount =
                if (contentSection.commentable != null && contentSection.commentable?.commentsCount!! > 0) {
                    // The count is shown only when it is above zero, for example 3 gives "3" and 0
                    // gives "", so no zero badge appears.
                    contentSection.commentable?.commentsCount.toString()
                } else {
                    ""
                },
            skuUiItems =
                contentSection.items.mapNotNull { item ->
                    if (item != null && item.layout == ContentSectionLayout.MEDIUM_LIST) {
                        // Only non-null MEDIUM_LIST items are mapped and the rest are dropped. As
                        // a result, skuUiItems positions can differ from the indices in
                        // contentSection.items.
                        skuUiModelMapper.map(item)
                    } else {
                        null
                    }
                },
        )
    }
}
