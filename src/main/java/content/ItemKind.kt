package content

/**
 * Kind of a content section item, parsed from the item's "type" string
 * ("media_items", "expandable_text", "badges").
 */
enum class ItemKind {
    MEDIA_ITEMS,
    EXPANDABLE_TEXT,
    BADGES
}
