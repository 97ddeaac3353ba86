package app.cart.packageoption

/**
 * The package options of a cart package, in their source order, as rendered by CartPackageOptionsUi.
 */
internal data class CartPackageOptionsUiItem(
    val options: List<CartPackageOptionUiItem>,
)
