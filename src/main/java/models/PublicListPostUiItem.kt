package models

import app.ui.item.SkuListItem2
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * A public list post as PublicListPostItem draws it: the author row, the title and text, the
 * cover, the list's SKU cards and the social actions bar.
 */
data class PublicListPostUiItem(
    val authorAvatarUrl: String,
    val authorAvatarMediaId: String,
    val followButtonText: String,
    val followButtonIcon: Int,
    val isFollowable: Boolean,
    val title: ProgressiveText,
    val text: ProgressiveText,
    val isLiked: Boolean,
    val isFavorite: Boolean,
    val isShared: Boolean,
    val favoriteLabel: String,
    val hasCover: Boolean,
    val coverImageUrl: String,
    val showCoverImage: Boolean,
    val hasComments: Boolean,
    val commentsCount: String,
    val skuUiItems: List<SkuListItem2>,
)
