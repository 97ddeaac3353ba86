/*
 * Base for title list items whose equality and hash depend on the title alone; a data subclass
 * generates its own instead.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import java.util.Objects

abstract class SectionTitleItem : SkuListItem() {
    abstract val title: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitleItem) return false

        return this.title == other.title
    }

    override fun hashCode() = Objects.hash(title)
}
