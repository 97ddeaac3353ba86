package app.itemlist

import text.contextmenu.TextContextMenuComponent
import text.contextmenu.TextContextMenuData
import text.contextmenu.TextContextMenuSeparator

class FilteredItemList {

    private val items = mutableListOf<TextContextMenuComponent>()
    private val filters = mutableListOf<(TextContextMenuComponent) -> Boolean>()

    fun add(component: TextContextMenuComponent) {
        items.add(component)
    }

    fun addFilter(filter: (TextContextMenuComponent) -> Boolean) {
        filters.add(filter)
    }

    fun build(): TextContextMenuData {
        val result = mutableListOf<TextContextMenuComponent>()
        var lastElementNperformed = true
        var lastAdded: TextContextMenuComponent? = null

        // Leading and repeated separators are dropped; filters only apply to non-separator items.
        items@ for (item in items) {
            // Separators before the first kept item are dropped, even when a filter dropped the
            // item that cleared the flag.
            if ((lastElementNperformed || lastAdded == null) && item === TextContextMenuSeparator.SEPARATOR) continue

            lastElementNperformed = false

            // Compares against the last item kept, not the last one seen, so separators around
            // filtered-out items still collapse into one.
            if (lastAdded.isSeparator() && item.isSeparator()) continue

            if (!item.isSeparator()) {
                for (filter in filters) {
                    // An item is kept only if every filter returns true; with no filters, every
                    // item is kept.
                    if (!filter(item)) continue@items
                }
            }

            result.add(item)
            lastAdded = item
        }

        // Only one can trail, since line 32 never keeps two separators in a row.
        if (result.lastOrNull().isSeparator()) {
            result.removeAt(result.lastIndex)
        }

        // Items and filters are left in place, so build can be called again and gives a fresh list
        // each time.
        return TextContextMenuData(result.toList())
    }

    /**
     * Stops next item added with [add] to be grouped with the previous ones.
     * Note this does not add an actual item to the list, but a hint that should be respected.
     * Only when that last part of this list is added to resulting data the separator item will be added.
     *
     * One can call this method as many times as they want after each other, but this will only add one separator.
     */
    fun clear() {
        items.add(TextContextMenuSeparator.SEPARATOR)
    }
}
