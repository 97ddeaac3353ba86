/*
 * Turns a category USP content section into the flat list of rows to render. An optional title row
 * comes first, then one row per entry in order. Entries with an action become UspWithActionUiItem,
 * and entries with sub text become UspWithSubTextUiItem.
 */
package usp.item

import vallarel.sdk.domain.entities.section.ContentSectionCategoryUsp
import vallarel.sdk.domain.entities.section.item.CategoryUSPItemWithAction
import vallarel.sdk.domain.entities.section.item.CategoryUSPItemWithSubText

private fun createTitleItem(usp: ContentSectionCategoryUsp): UspTextItem? {
    // A null title yields no row, so the list then starts with the first entry.
    return usp.title?.let {
        UspTextItem(it)
    }
}

internal fun createUspItems(usp: ContentSectionCategoryUsp): List<UspItem> {
    val result = mutableListOf<UspItem>()

    createTitleItem(usp)?.let {
        result.add(it)
    }

    result.addAll(
        usp.items.map {
            // The when has no else branch, so it must cover every entry type to compile.
            when (it) {
                is CategoryUSPItemWithAction -> createActionItem(it)
                is CategoryUSPItemWithSubText -> createSubTextItem(it)
            }
        }
    )

    // Returns a read-only copy rather than the working list.
    return result.toList()
}

private fun createSubTextItem(item: CategoryUSPItemWithSubText): UspWithSubTextUiItem {
    return UspWithSubTextUiItem(
        text = item.text,
        subText = item.subText,
        icon = item.icon
    )
}

/**
 * The entry's icon becomes image, and its secondary icon becomes icon.
 */
private fun createActionItem(item: CategoryUSPItemWithAction): UspWithActionUiItem {
    return UspWithActionUiItem(
        text = item.text,
        image = item.icon,
        action = item.action,
        icon = item.secondaryIcon
    )
}
