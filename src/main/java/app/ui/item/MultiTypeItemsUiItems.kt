package app.ui.item

import badges.BadgeUiItem
import badges.toBadgeUiItem
import models.ContentSectionItem
import models.MediaSectionItemUiItem
import models.MultiTypeItemsUiItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.favorites.FavoriteItem
import vallarel.sdk.domain.entities.section.Badges
import vallarel.sdk.domain.entities.section.ContentSectionMultipleTypeItems
import vallarel.sdk.domain.entities.section.MediaItems
import vallarel.sdk.domain.entities.section.item.ExpandableText

/**
 * A row of badges, with the favourite and share buttons when the item has them.
 */
data class BadgesUiItem(
    val badges: List<BadgeUiItem>,
    val favoriteItem: FavoriteItem? = null,
    val shareUrl: WebUrl? = null,
) : ContentSectionItem

/**
 * A collapsible text: its title, its lines and whether it starts open.
 */
data class ExpandableTextSectionItemUiItem(
    val title: String,
    val content: List<String>,
    val initiallyExpanded: Boolean,
) : ContentSectionItem

/**
 * The section as drawn; items of other types are left out.
 */
fun ContentSectionMultipleTypeItems.toMultipleTypesSectionUiItem(): MultiTypeItemsUiItem =
    MultiTypeItemsUiItem(
        items.mapNotNull { item ->
            when (item) {
                is Badges -> BadgesUiItem(item.items.mapNotNull { it.toBadgeUiItem() })
                is MediaItems -> MediaSectionItemUiItem(item.items)
                is ExpandableText -> ExpandableTextSectionItemUiItem(item.title, item.lines.map { it.value }, item.expanded)
                else -> null
            }
        },
    )
