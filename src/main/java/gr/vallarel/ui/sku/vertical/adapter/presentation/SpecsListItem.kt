package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.SpecItem

/**
 * a class for the recyclerview representation of a list of
 * [vallarel.sdk.domain.entities.sku.SpecItem] entries.
 */
@Parcelize
class SpecsListItem(private val specsList: List<SpecItem>) : SkuListItem() {

    /**
     * Read-only view of the wrapped list; callers never see the constructor parameter directly.
     */
    val specs: List<SpecItem>
        get() = specsList

    /**
     * Equal when the wrapped lists hold equal entries in the same order.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is SpecsListItem && specsList == other.specsList
    }

    override fun hashCode(): Int {
        return specsList.hashCode()
    }
}
