/*
 * Wraps a Sku as a list entry whose equality looks only at its id, favorite state, base price and
 * buy box, not at the whole Sku.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import java.util.Objects
import vallarel.sdk.domain.entities.sku.Sku

/**
 * a data class for the recyclerview representation of the
 * [vallarel.sdk.domain.entities.sku.Sku] entity.
 */
@Parcelize
data class SkuItem(val sku: Sku) : SkuListItem() {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SkuItem -> false
        sku.baseObjectId != other.sku.baseObjectId -> false
        sku.isFavorited != other.sku.isFavorited -> false
        sku.basePrice != other.sku.basePrice -> false
        sku.buyBox != other.sku.buyBox -> false
        else -> true
    }

    /**
     * Hashes a subset of the fields that equals compares, so equal items always hash alike.
     */
    override fun hashCode() = Objects.hash(sku.baseObjectId, sku.isFavorited)
}
