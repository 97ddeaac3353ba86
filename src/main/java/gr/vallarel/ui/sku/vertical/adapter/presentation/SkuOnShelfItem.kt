/*
 * Wraps a Sku as a shelf entry compared by id, favorite state, context, first product id and
 * quantity, with the hash built from those same five values.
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
data class SkuOnShelfItem(val sku: Sku) : OnShelfItem() {

    override fun equals(other: Any?) = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        // The cast cannot fail because the class check above already matched.
        sku.baseObjectId != (other as SkuOnShelfItem).sku.baseObjectId -> false
        sku.isFavorited != other.sku.isFavorited -> false
        sku.skuContext != other.sku.skuContext -> false
        // Compares only the first product's id, so two skus that both lack a first product count
        // as equal here.
        sku.firstProduct?.baseObjectId != other.sku.firstProduct?.baseObjectId -> false
        sku.quantity != other.sku.quantity -> false
        else -> true
    }

    override fun hashCode() = Objects.hash(sku.baseObjectId, sku.isFavorited, sku.skuContext,
            sku.firstProduct?.baseObjectId, sku.quantity)
}
