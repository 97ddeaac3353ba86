package gr.vallarel.ui.sku.vertical

import androidx.recyclerview.widget.GridLayoutManager
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem

/**
 * With spanCount 2, a SKU uses 1 span so two fit per row; headers and others take 2.
 */
class SkuSpanSizeLookup(
        private val spanCount: Int,
        private val skuListItemResolver: (Int) -> SkuListItem,
) : GridLayoutManager.SpanSizeLookup() {
    // SKU cells take a single span; every other item fills the whole row.
    override fun getSpanSize(position: Int): Int {
        // The resolver is called on every layout pass, so it must be cheap and valid for every
        // adapter position.
        return when (skuListItemResolver(position)) {
            is SkuItem -> 1
            else -> spanCount
        }
    }
}
