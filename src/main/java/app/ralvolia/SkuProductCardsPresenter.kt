/*
 * Loads product cards one page at a time and turns each response into rows for the view. loadData
 * gets through only when beginLoading allows it, fetches the next page from SkuApi and replaces
 * the shared pagination. It then flattens the response into filter, title, single-box and shelf
 * rows and hands them to the view. The add-to-cart mode flag is set from outside and read through
 * addToCartButtonMode. Later, applyCartLineItems can re-price rows the view already holds, and
 * handleAction forwards navigation actions to the view.
 */
package app.ralvolia

import api.SkuApi
import app.fragments2.applyCartPrice
import app.pricing.PriceType
import app.request.ProductCardsRequest
import result.Failure
import result.Success
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import gr.vallarel.ui.sku.prices.presentation.ProductBoxListItem
import gr.vallarel.ui.sku.prices.presentation.ProductCardFilters
import gr.vallarel.ui.sku.prices.presentation.ProductCardTitle
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import gr.vallarel.ui.sku.prices.presentation.ProductShelfListItem
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.product.DefaultProductBoxes
import vallarel.sdk.domain.entities.product.ProductBox
import vallarel.sdk.domain.entities.product.SponsoredProductBoxes
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.OpenOfficialResellerDrawer
import vallarel.sdk.router.OpenPlusExplanations
import vallarel.sdk.router.RouteKey

/**
 * A view's [BasePresenter] that loads and displays product cards
 * information.
 */
class SkuProductCardsPresenter(private val mSkuDataSource: SkuApi) : RalvoLiaPresenterBase() {

    /**
     * Read only by addToCartButtonMode, so the button mode is Default until
     * setIncreaseDecreaseMode(true) is called.
     */
    private var increaseDecreaseMode: Boolean = false


    /**
     * Every box on the page gets the same sku, the one passed to loadData, alongside the box's own
     * id, sku context, sizes and cart info.
     */
    private fun createAddToCartSource(
        productBox: ProductBox,
        sku: Sku
    ): AddToCartProductSource =
        AddToCartProductSource(
            productId = productBox.id,
            sku = sku,
            skuContext = productBox.skuContext,
            sizes = productBox.sizes,
            productCartInfo = productBox.cartInfo
        )



    override suspend fun loadData(
        abstractSku: AbstractSku,
        order: PriceType?,
        appliedFilters: Applied?,
        loopbackUrlParams: LoopbackUrlParams?
    ) {
        // beginLoading returns false, with no side effects, once the last page is loaded or while
        // a load runs. When it returns true it has already shown loading and set the flag, which
        // both result branches below clear again.
        if (!beginLoading()) return

        // A null order falls back to sorting by net price.
        val orderBy: PriceType = order ?: PriceType.NET_PRICE

        // Asks for the page after the current one, so with pagination.page at 2 the request is for
        // page 3.
        val request: ProductCardsRequest = ProductCardsRequest.ProductCardsBuilder(ProductCardsRequest::class.java)
            .entityId(abstractSku.id)
            .withOrderBy(orderBy)
            .withSkuContext(abstractSku.skuContext)
            .page(pagination.page + 1)
            .withApplied(appliedFilters)
            .apply {
                // Loopback parameters are added to the request only when the caller passed them.
                loopbackUrlParams?.let { urlParams(it) }
            }
            .target as ProductCardsRequest

        when (val result = mSkuDataSource.fetchProductCards(request)) {
            is Success -> {
                val (productBoxes, extra) = result.value

                // Replaced first so that the first-page checks below and the next loadData call
                // both see the page just received.
                pagination = extra.pagination

                setLoading(false)
                ifViewAttached { it.onExtraLoaded(extra) }

                // Read after pagination was replaced, so it describes the page just loaded, not
                // the previous one.
                val shouldShowEmptyState = currentPagination().isFirstPage
                val items = mutableListOf<ProductListItem>()

                if (currentPagination().isFirstPage) {
                    // The filter header row appears only at the top of the first page; later pages
                    // append rows without it.
                    extra.header?.let { ProductCardFilters(filters = it) }?.run(items::add)
                }

                productBoxes.forEach { boxes ->
                    val title = boxes.subheadingText?.let { NonBlankString.of(it) }

                    // A title row is added only when NonBlankString.of yields a value; its info is
                    // null when the heading text is blank.
                    title?.let {
                        items.add(
                            ProductCardTitle(
                                title = it,
                                info = boxes.headingText.orNullIfBlank()
                            )
                        )
                    }

                    // The casts of abstractSku to Sku throw ClassCastException if a non-Sku is
                    // passed, but only when at least one box is mapped.
                    when (boxes) {
                        is SponsoredProductBoxes -> when (boxes.boxes.size) {
                            // Exactly one sponsored box becomes a plain row; any other count, zero
                            // included, becomes a single shelf row holding every box.
                            1 -> items.add(
                                ProductBoxListItem(
                                    productBox = boxes.boxes.single(),
                                    addToCartSource = createAddToCartSource(
                                        boxes.boxes.single(),
                                        abstractSku as Sku
                                    )
                                )
                            )

                            else -> items.add(
                                ProductShelfListItem(
                                    productBoxes = boxes.boxes.map {
                                        it to createAddToCartSource(
                                            it,
                                            abstractSku as Sku
                                        )
                                    }
                                )
                            )
                        }

                        is DefaultProductBoxes -> boxes.boxes.map {
                            // Each default box becomes its own row, in response order.
                            ProductBoxListItem(
                                productBox = it,
                                addToCartSource = createAddToCartSource(
                                    it,
                                    abstractSku as Sku
                                )
                            )
                        }.run(items::addAll)
                    }
                }.let { items.toList() }.also { list ->
                    when {
                        // The empty-state check looks at the response's box groups, not at the
                        // built rows. A first page with no groups calls updateVisibility instead
                        // of setData, even if a filter row was built.
                        shouldShowEmptyState && productBoxes.isEmpty() ->
                            ifViewAttached { it.updateVisibility() }

                        else ->
                            ifViewAttached { it.setData(list) }
                    }
                }
            }
            is Failure -> {
                // Pagination is left unchanged, so the next loadData requests the same page again.
                setLoading(false)
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }

    /**
     * Recomputed on each read from the flag, so it reflects the latest setIncreaseDecreaseMode
     * call.
     */
    val addToCartButtonMode: AddToCartButtonMode get() {
        return when {
            increaseDecreaseMode -> {
                IncreaseDecrease
            }
            else -> Default
        }
    }

    /**
     * Each of the five matched action types is forwarded to one view callback; any other Action is
     * ignored.
     */
    fun handleAction(action: Action) {
        when (action) {
            is OpenPlusExplanations ->
                ifViewAttached { view -> view.onPlusExplanationsRequested() }

            is GoToCustomTab ->
                ifViewAttached { view -> view.onCustomTabRequested(action) }

            is OpenOfficialResellerDrawer ->
                ifViewAttached { view -> view.onWebUrlRequested(action.url) }

            is OpenInfoBottomSheet ->
                ifViewAttached { view -> view.onInfoRequested(action.info) }

            is RouteKey ->
                ifViewAttached { view -> view.onRouteRequested(action) }
        }
    }

    fun setIncreaseDecreaseMode(value: Boolean) {
        increaseDecreaseMode = value
    }

    /**
     * Builds a new list in which box and shelf rows get prices from the cart lines, keeping each
     * shelf box's add-to-cart source, and passes it to showProductCards. Other rows pass through
     * unchanged; nothing is stored in the presenter.
     */
    fun applyCartLineItems(
            productListItems: List<ProductListItem>,
            cartLineItems: List<CartLineItem>
    ) {
        productListItems
            .map { item ->
                when (item) {
                    is ProductBoxListItem -> item.copy(
                        productBox = item.productBox.applyCartPrice(cartLineItems)
                    )

                    is ProductShelfListItem -> item.copy(
                        productBoxes = item.productBoxes.map { (box, src) ->
                            box.applyCartPrice(cartLineItems) to src
                        }
                    )

                    else -> item
                }
            }
            .let { items -> ifViewAttached { it.showProductCards(items) } }
    }
}
