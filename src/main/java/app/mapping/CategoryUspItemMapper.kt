package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.item.CategoryUSPItem
import vallarel.sdk.domain.entities.section.item.CategoryUSPItemWithAction
import vallarel.sdk.domain.entities.section.item.CategoryUSPItemWithSubText

/**
 * Maps a category USP. Text and icon are required. An item with an action and an end icon becomes
 * an action item; any other needs a sub text, and keeps its action if it has one.
 */
fun RestContentSectionItem.toCategoryUSPItem(): CategoryUSPItem? {
    val attributes = attributes ?: return null
    val text = attributes.title?.toProgressiveText() as? GarneBex ?: return null
    val icon = attributes.icon?.toThemedUrlImage() ?: return null
    val action = action?.toAction()
    val secondaryIcon = attributes.iconEnd?.toThemedUrlImage()
    if (action != null && secondaryIcon != null) {
        return CategoryUSPItemWithAction(text, icon, action, secondaryIcon)
    }
    val subText = attributes.subtitleText?.toProgressiveText() as? GarneBex ?: return null
    return CategoryUSPItemWithSubText(text, icon, subText, action)
}
