/*
 * A single stateless placeholder entry in the list that carries no data.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
data object SkeletonItem : SkuListItem()
