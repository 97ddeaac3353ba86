/*
 * Parcelable singleton list item that stands for the add-review entry.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
data object AddReviewItem : SkuListItem()
