/*
 * Base for list items that link to a SkuVerticalScreen under a title, with equality defined by
 * those two values.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

import java.util.Objects

abstract class SectionLinkItem :
    SkuListItem() {

    abstract val title: String

    abstract val screen: SkuVerticalScreen

    /**
     * The concrete subclass and every other field are ignored here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionLinkItem) return false
        return title == other.title && screen == other.screen
    }

    override fun hashCode(): Int = Objects.hash(title, screen)
}
