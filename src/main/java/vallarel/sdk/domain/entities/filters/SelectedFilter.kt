/*
 * Serves as the base of the selected filter types; each subclass states how it changes a
 * FiltersSnapshot. By default, two filters are equal when they share both runtime class and
 * typeId.
 */
package vallarel.sdk.domain.entities.filters

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem

sealed class SelectedFilter : ContentSectionItem {

    abstract val label: String

    abstract val typeId: Long
    override val action: Action? = null

    abstract fun applyTo(filtersSnapshot: FiltersSnapshot): FiltersSnapshot

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedFilter
        return typeId == other.typeId
    }

    override fun hashCode(): Int {
        return typeId.hashCode()
    }

}
