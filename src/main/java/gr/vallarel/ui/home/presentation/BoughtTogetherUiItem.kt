/*
 * Base for bought-together entries that carry a SKU, with hashing keyed on the SKU's name.
 */
package gr.vallarel.ui.home.presentation

import java.util.Objects
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

abstract class BoughtTogetherUiItem : BoughtTogetherUiModel() {

    abstract val item: ContentSectionItemSku

    /**
     * Equal by identity, or to a ContentSectionItemSku of the same name; the data subclasses shown
     * generate their own equals and hashCode, which replace these.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is ContentSectionItemSku && item.name == other.name)
    }

    override fun hashCode(): Int {
        return Objects.hash(item.name)
    }
}
