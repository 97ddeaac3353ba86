package gr.vallarel.ui.sku.prices.presentation

import vallarel.sdk.domain.entities.BaseObject

/** A structure for Product List item data. */

sealed class ProductListItem : BaseObject
