/*
 * Action replacing a buyable item inside the group named by groupId.
 */
package app.content

import vallarel.sdk.domain.entities.section.item.BuyableItem

internal data class BuyableItemReplaced(val buyableItem: BuyableItem, val groupId: String) : SectionsAction
