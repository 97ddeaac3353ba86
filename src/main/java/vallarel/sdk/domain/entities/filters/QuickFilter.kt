/*
 * Base for quick filters shown as content section items. Each subclass supplies a label, an
 * exclude list and an apply step that turns one FiltersSnapshot into another. Base equality
 * compares only class and filterId.
 */
package vallarel.sdk.domain.entities.filters

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem

sealed class QuickFilter : ContentSectionItem() {

    private var action: Action? = null

    abstract val label: String
    abstract val excludeList: List<String>

    override fun getAction() = action

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuickFilter

        if (filterId != other.filterId) return false

        return true
    }

    override fun hashCode(): Int {
        return filterId.hashCode()
    }

    abstract fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot
}
