package models

/**
 * A multi-type section as MultiTypeItemsSection draws it: its items, top to bottom.
 */
data class MultiTypeItemsUiItem(val items: List<ContentSectionItem>)
