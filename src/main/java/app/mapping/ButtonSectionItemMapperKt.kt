/*
 * Maps a section item to a button item when it carries a themed button, else null.
 */
package app.mapping

import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ButtonSectionItem

public fun RestContentSectionItem.toButtonSectionItem(): ButtonSectionItem? =
    attributes?.button?.toThemedButton()?.let { ButtonSectionItem(button = it) }
