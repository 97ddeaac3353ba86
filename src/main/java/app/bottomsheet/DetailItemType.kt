package app.bottomsheet

/**
 * Only COMBINED changes the icon in BottomDetailAdapter.
 */
internal enum class DetailItemType {
    TITLE, ICON, COMBINED, EMPTY
}
