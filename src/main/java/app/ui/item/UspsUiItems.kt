package app.ui.item

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSectionUsp
import vallarel.sdk.domain.entities.section.ContentSectionUspsInteractive
import vallarel.sdk.domain.entities.section.item.USPItem

/**
 * One USP row: its label, its icon for the dark (true) or light theme, and the action a tap hands on.
 */
data class UspUiItem(
    val label: String,
    val image: ((Boolean) -> UrlImage)?,
    val action: Action?,
)

/**
 * A USPs section: an optional banner image above the rows.
 */
data class UspsSectionUiItem(
    val image: UrlImage?,
    val usps: List<UspUiItem>,
)

/**
 * An interactive USPs section: tappable rows only.
 */
data class UspsInteractiveSectionUiItem(
    val usps: List<UspUiItem>,
)

fun USPItem.toUspUiItem(): UspUiItem = UspUiItem(label.value, icon?.let { icon -> icon::getImage }, action)

fun ContentSectionUsp.toUspsSectionUiItem(): UspsSectionUiItem = UspsSectionUiItem(imageUrl, items.map { it.toUspUiItem() })

fun ContentSectionUspsInteractive.toUspsInteractiveSectionUiItem(): UspsInteractiveSectionUiItem =
    UspsInteractiveSectionUiItem(items.map { it.toUspUiItem() })
