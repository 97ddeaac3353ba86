package sku.sizes.addtocart2

import api.SkuApi
import app.api.ApiException
import app.bundle.SkuCartBundle
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.request.ProductDetailsRequest
import presenter.BasePresenter
import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.ui.sku.sizes.addtocart.model.AddToCartButton
import gr.vallarel.ui.sku.sizes.addtocart.model.SizePicker
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import sizes.list.SizeListFactory
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sizes.NoSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.SkuCartDetails
import vallarel.sdk.router.OpenSizeGuide
import vallarel.sdk.router.RouteKey
import sku.sizes.addtocart.hasOnlyEcommerceSizes
import sku.sizes.addtocart.isSizeAvailableForAddToCart
import sku.sizes.addtocart.singleSizeOrNull
import sku.sizes.addtocart.uimodel.BuyBoxUiItem
import sku.sizes.addtocart.uimodel.SizesState
import sku.sizes.addtocart.uimodel.create

/**
 * Presenter of the size selection for adding a sku to the cart.
 */
class SkuSizesAddToCartPresenter internal constructor(
    private val skuDataSource: SkuApi,
    private val openingSource: SkuSizesOpeningSource,
) : BasePresenter<SkuSizesAddToCartView>() {
    /**
     * Set only when a chart with sizes arrives; until then toggleSelectedSize returns without
     * doing anything.
     */
    private var sizeChart: SizeChart? = null
    /**
     * Set by showAddToCartResult so that refreshSelectedSizes also reports the selection when the
     * sheet was not opened from a SizePicker.
     */
    private var addToCartPending: Boolean = false
    private var sizesState: SizesState = SizesState.Idle
    /**
     * Size.NA acts as the "no size" marker throughout: requests omit the size, and the selected
     * list is empty.
     */
    private var selectedSize: Size = Size.NA

    private fun isSameSize(
        size: Size,
        currentSelected: Size,
    ): Boolean = size == currentSelected

    private fun showError(error: ApiException) {
        // Resetting to Idle drops any AddToCartAction, so a later showAddToCartResult does nothing
        // after an error.
        sizesState = SizesState.Idle
        runOnView { view ->
            view.showError(error)
            view.hideProgress()
            view.showSizeContent()
        }
    }

    private fun showShopInfo(skuCartDetails: SkuCartDetails) {
        val shopInfo = BuyBoxUiItem.create(
            bestPriceLabel = skuCartDetails.buyBox?.priceInfo?.priceCaption,
            bottomBadge = skuCartDetails.bottomBadge,
            returnLabel = skuCartDetails.returnLabel,
            shippingCaption = skuCartDetails.shippingCaption,
        )
        runOnView {
            // With no buy box item to show, only the progress is hidden and loading stays as it
            // is.
            if (shopInfo == null) {
                it.hideProgress()
                return@runOnView
            }

            it.showShopInfo(shopInfo)
            it.hideLoading()
        }
    }

    /**
     * Returns a [Size] based on the opening source.
     */
    private fun findSizeForSource(
        source: SkuSizesOpeningSource,
        sizeChart: SizeChart?,
    ): Size? = when (source) {
        is AddToCartButton -> sizeChart.singleSizeOrNull()
        is SizePicker -> null
        else -> null
    }

    /**
     * Fetches cart details for a given source and size.
     *
     * @param source The [SkuSizesOpeningSource] that accepts the [Size].
     * @param size The size to fetch cart details for. Use [Size.NA] for no size.
     * @param successAction A suspending function to execute on a successful response.
     * @param errorAction A function to execute on an error response.
     */
    private suspend fun fetchCartDetails(
        source: SkuSizesOpeningSource,
        size: Size,
        successAction: suspend (SkuCartBundle, Size) -> Unit,
        errorAction: (ApiException) -> Unit,
    ) {
        val requestBuilder = ProductDetailsRequest.ProductDetailsBuilder()
            .entityId(source.skuId)
            .withIncludeOfferings()

        // Size.NA is never sent, so the initial request asks for the sku without a size.
        if (size != Size.NA) {
            requestBuilder.withSize(size)
        }

        // Only the add to cart button carries extra url params for the request.
        if (source is AddToCartButton) {
            source.openSizesBottomSheet?.params?.let {
                requestBuilder.urlParams(it)
            }
        }

        when (val productSource = source.addToCartSkuSource) {
            is AddToCartMarketplaceProductSource -> requestBuilder.withProductId(productSource.productId)
            is AddToCartProductSource -> requestBuilder.withProductId(productSource.productId)
            else -> Unit
        }

        // Assumes the builder always yields a target once entityId is set; a null here throws.
        val request = requestBuilder.target!!

        skuDataSource.fetchSkuStats(request)
            .onSuccess { successAction(it, size) }
            .onFailure { errorAction(it) }
    }

    /**
     * Filters a source if it is a [SizePicker] and it returns a preselected [Size].
     *
     * @param source The [SkuSizesOpeningSource] to check for a preselected [Size].
     * @return The preselected [Size] if it exists, otherwise null.
     */
    private fun resolvePickerSize(source: SkuSizesOpeningSource): Size? = when (source) {
        is SizePicker -> {
            if (source.hasPreselectedSize) {
                source.preselectedSize
            } else {
                null
            }
        }
        else -> null
    }

    /**
     * Handles the [SkuCartBundle] given the desired [Size].
     * Depending on the state of the [SkuCartBundle], it updates the UI.
     *
     * @param skuCartDetailsBundle The [SkuCartBundle] containing information useful for the UI.
     * @param size The desired [Size] that was used for the [SkuCartBundle].
     */
    private fun handleCartDetailsBundle(
        skuCartDetailsBundle: SkuCartBundle,
        size: Size,
    ) {
        val details = skuCartDetailsBundle.details
        val buyNowCta = skuCartDetailsBundle.extra?.cta

        // A buy-now CTA takes precedence over every size availability branch below.
        if (buyNowCta != null) {
            runOnView {
                it.showBuyNowButton(buyNowCta)
            }

            // Shop info is shown only for an enabled CTA; a disabled one leaves the progress as it
            // is.
            if (buyNowCta.state is ThemedButtonState.Enabled) {
                showShopInfo(details)
            }
        } else {
            // The state is built from the size parameter, the size whose availability was
            // checked, since selectedSize may have changed while the request was pending.
            if (details.sizeChart.isSizeAvailableForAddToCart(size, openingSource.addToCartSkuSource, details.buyBox)) {
                sizesState = create(
                    openingSource = openingSource,
                    skuCartDetails = details,
                    selectedSize = size,
                )

                onceViewAttached {
                    it.showSizeHint()
                }

                showShopInfo(details)
            } else if (details.sizeChart.hasOnlyEcommerceSizes()) {
                sizesState = SizesState.Unavailable

                onceViewAttached {
                    it.hideProgress()
                    it.showSizesUnavailable()
                }
            } else {
                // Without a size, an unavailable result is not an error: the plain size content is
                // shown. With a size, it is reported as a generic error.
                if (size == Size.NA) {
                    sizesState = SizesState.Idle
                    onceViewAttached {
                        it.hideProgress()
                        it.showSizeContent()
                    }
                } else {
                    showError(ApiException.genericError())
                }
            }
        }
    }

    /**
     * Shows the size picker of the bundle's size chart, or the add to cart source
     * when the bundle has no sizes.
     *
     * @param skuCartDetailsBundle The bundle containing the size chart.
     * @param size The size that was requested for the size chart.
     */
    private fun applySizeChart(
        skuCartDetailsBundle: SkuCartBundle,
        size: Size,
    ) {
        val chart = skuCartDetailsBundle.details.sizeChart
        // A chart whose type is NoSizes is treated like a missing chart and falls back to the add
        // to cart source.
        if (chart != null && chart.sizes != NoSizes) {
            sizeChart = chart

            val items = SizeListFactory.createItems(chart = chart, selectedSize = size)

            onceViewAttached {
                it.showPrompt(chart.promptType)
                it.showSizePicker(items, chart.sizeTopActions)
                it.showSizeContent()
            }
        } else {
            onceViewAttached {
                it.showAddToCartSource(openingSource.addToCartSkuSource)
            }
        }
    }

    /**
     * Marks the add to cart as pending and shows the add to cart action,
     * if the current state holds one.
     */
    fun showAddToCartResult() {
        // Only an AddToCartAction state can be shown; Idle, Unavailable and the other states leave
        // the flag unset.
        val addToCartAction = sizesState as? SizesState.AddToCartAction ?: return

        addToCartPending = true

        onceViewAttached {
            it.showAddToCartAction(addToCartAction)
        }
    }

    /**
     * Shows the add to cart source of the opening source.
     */
    fun refreshCartSource() {
        onceViewAttached {
            it.showAddToCartSource(openingSource.addToCartSkuSource)
        }
    }

    /**
     * Refreshes the view when sizes were found to be unavailable; otherwise does nothing.
     */
    fun showNoSizesFallback() {
        // The view is refreshed only after handleCartDetailsBundle found that only ecommerce sizes
        // exist.
        if (sizesState is SizesState.Unavailable) {
            onceViewAttached { view ->
                view.refreshView()
            }
        }
    }

    /**
     * Handles an [OpenSizeGuide] or a [RouteKey] action; other actions are ignored.
     */
    fun handleAction(action: Action) = when (action) {
        is OpenSizeGuide -> runOnView { it.openSizeGuide(action.skuId) }
        is RouteKey -> runOnView { it.openRoute(action) }
        else -> Unit
    }

    /**
     * Sets the currently selected size.
     * @param size The [Size] selected by the user.
     */
    fun setSelectedSize(size: Size) {
        this.selectedSize = size
    }

    /**
     * Toggles the selected size and refreshes the view.
     * Fetches cart details for the selected size and updates the view.
     * @param size The [Size] selected by the user.
     */
    suspend fun toggleSelectedSize(size: Size) {
        val
            chart = sizeChart ?: return

        // Tapping the selected size again clears the selection locally without a new request.
        if (isSameSize(size, selectedSize)) {
            selectedSize = Size.NA
            val clearedItems = SizeListFactory.createItems(chart = chart, selectedSize = null)
            onceViewAttached {
                it.showSizeList(clearedItems)
                it.showSizeContent()
                it.hideProgress()
            }
            return
        }

        val items = SizeListFactory.createItems(chart = chart, selectedSize = size)

        // The list is redrawn before the fetch so the tap shows at once, while the rest of the
        // content stays hidden until the result arrives.
        onceViewAttached {
            it.showSizeList(items)
            it.showSizeListOnly()
        }

        // Set before fetchCartDetails so the selection is current while the request is pending.
        selectedSize = size
        onceViewAttached {
            it.showLoading()
        }

        fetchCartDetails(
            openingSource, size,
            successAction = { bundle, detailsSize ->
                onceViewAttached {
                    it.clearSelection()
                }
                handleCartDetailsBundle(bundle, detailsSize)
            },
            errorAction = ::showError,
        )
    }

    /**
     * Refreshes the selected size list.
     */
    fun refreshSelectedSizes() {
        // A SizePicker always reports its selection; the add to cart button does so only once an
        // add is pending, and without notifying.
        if (openingSource is SizePicker || addToCartPending) {
            val isInteractable = openingSource is SizePicker

            val
                // Size.NA means nothing is selected, so an empty list is sent rather than a single
                // Size.NA entry.
                selected = if (selectedSize == Size.NA) {
                emptyList()
            } else {
                listOf(selectedSize)
            }

            runOnView {
                it.showSelectedSizes(
                    selectedSizes = selected,
                    shouldNotify = isInteractable,
                )
            }
        }
    }

    fun getSelectedSize(): Size = selectedSize

    /**
     * Fetches the cart details without a size and shows the size chart.
     * Then selects the preselected size of a [SizePicker], or else the size
     * resolved for the opening source, if there is one.
     */
    suspend fun initializeSizes() {
        // The first request has no size, so the chart shows every size before any selection is
        // made.
        fetchCartDetails(
            openingSource, Size.NA,
            successAction = { bundle, size ->
                applySizeChart(skuCartDetailsBundle = bundle, size = size)
                val sizeFromSource = findSizeForSource(openingSource, bundle.details.sizeChart) ?: Size.NA
                val preselectedSize = resolvePickerSize(openingSource) ?: Size.NA

                if (preselectedSize != Size.NA) {
                    // A preselected SizePicker size wins over the single size resolved from the
                    // chart for the add to cart button.
                    toggleSelectedSize(preselectedSize)
                } else if (sizeFromSource != Size.NA) {
                    toggleSelectedSize(sizeFromSource)
                }
            },
            errorAction = ::showError,
        )

        // Runs after success and after failure alike, since fetchCartDetails suspends until the
        // response has been handled.
        runOnView { it.hideLoading() }
    }
}
