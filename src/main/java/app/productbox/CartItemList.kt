package app.productbox

/**
 * The product boxes of a shelf, one pager page each, in the order of the shelf's items.
 */
internal data class CartItemList(val items: List<ProductBoxShelfBoxUiItem>)
