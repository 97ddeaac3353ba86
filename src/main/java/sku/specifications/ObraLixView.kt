/*
 * View contract for the specifications screen: a paged list of rows, plus a full-description
 * display fed with those same rows.
 */
package sku.specifications

import app.screen.base.PagedDataView
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem

interface ObraLixView : PagedDataView<List<SkuSpecificationListItem>> {
    fun showFullDescription(
        data: List<SkuSpecificationListItem?>,
        fullDescription: String?
    )
}
