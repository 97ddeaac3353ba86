/*
 * Turns each pair of product box and add-to-cart source into a shelf UI item, keeping list order,
 * and wraps the resulting list in CartItemList.
 */
package app.productbox

import app.fragment.CurrencyFormatter
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.product.ProductBox

/**
 * The currency and all three formatters are passed unchanged to toProductBoxUiItem for every pair.
 */
internal fun List<Pair<ProductBox, AddToCartProductSource>>.toCartItems(
    currency: Currency,
    currencyFormatter: CurrencyFormatter,
    wholePartCurrencyFormatter: CurrencyFormatter,
    decimalPartCurrencyFormatter: CurrencyFormatter,
): CartItemList = this.map { (productBox, productBoxSource) ->
    ProductBoxShelfBoxUiItem(
        box = productBox.toProductBoxUiItem(
            currency,
            currencyFormatter,
            wholePartCurrencyFormatter,
            decimalPartCurrencyFormatter,
        ),
        addToCartDataSource = productBoxSource,
    )
}.let(::CartItemList)
