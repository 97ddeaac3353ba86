/*
 * Wraps a ShowMoreAction as a parcelable shelf entry whose equality and hash depend only on that
 * wrapped action.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.ShowMoreAction

/**
 * a class for the recyclerview representation of the
 * [vallarel.sdk.domain.entities.sku.ShowMoreAction] entity.
 */
@Parcelize
class ShowMoreOnShelfItem(val showMoreAction: ShowMoreAction) : OnShelfItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one and equals
        // stays symmetric.
        if (javaClass != other?.javaClass) return false
        other as ShowMoreOnShelfItem
        return showMoreAction == other.showMoreAction
    }

    override fun hashCode(): Int {
        return showMoreAction.hashCode()
    }
}
