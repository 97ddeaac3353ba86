package app.ui.item

import badges.BadgeUiItem
import badges.toBadgeUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.favorites.FavoriteItem
import vallarel.sdk.domain.entities.section.item.LargeImageTile

/**
 * A large image tile as LargeImageTile draws it: image url, badges over the image, the favourite
 * button's item, title, subtitle, the items preview row and the action a tap hands on.
 */
data class LargeImageTileUiItem(
    val image: String,
    val badgeList: List<BadgeUiItem>,
    val favoriteItem: FavoriteItem?,
    val title: ProgressiveText,
    val subTitle: ProgressiveText?,
    val itemsPreview: ItemsPreview?,
    val action: Action?,
)

/**
 * The tile as drawn; badges that give no badge ui item are dropped.
 */
fun LargeImageTile.toUiItem(): LargeImageTileUiItem = LargeImageTileUiItem(
    image = image.url,
    badgeList = themedBadges.mapNotNull { it.toBadgeUiItem() },
    favoriteItem = favoriteItem,
    title = title,
    subTitle = subTitle,
    itemsPreview = itemsPreview,
    action = action,
)
