package gr.vallarel.ui.sku.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.sku.prices.presentation.ProductListItem

/**
 * The list adapter of the product cards screen: the sectioned adapter of its cells, whose cards
 * are replaced when the presenter hands them on again (with the cart's prices applied).
 */
class AbstractProductCardsAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener?
) : SectionedItemAdapter<ProductListItem>(context, inflater, clickListener) {

    fun updateItems(productCards: List<ProductListItem>) {
        setItems(productCards)
        notifyDataSetChanged()
    }
}
