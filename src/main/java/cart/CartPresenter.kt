/*
 * Presents the cart screen by loading the cart, deriving what the view shows from it, and sending
 * the user's cart edits to the server. loadData runs fetchCart, which hands a successful response
 * to onCartFetched. onCartFetched stores the cart, picks a buying option and either schedules a
 * polling refetch or renders the bottom app bar, which also fixes selectedProposal. loadData then
 * runs the follow-up fetches for recommendations, SKU sections, content sections and navigation.
 * Line-item edits, coupons, consents, save-for-later, clearing and checkout call a data source,
 * and on success mostly ask the view to refreshCart. Editing and the express-delivery timer read
 * selectedProposal, so they depend on updateBottomAppBarState having run for the current cart.
 */
package cart

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.api.ApiException as ApiError
import app.api.AuthSession
import presenter.BasePresenter
import app.mvp.CallbackFactory as PresenterHelper
import progress.ResultConsumer as SuccessCallback
import app.cart.ui.toCartConsentItem
import api.ActionApi as AsyncActionDataSource
import api.CartApi as CartDataSource
import api.CartLineItemApi as SaveForLaterDataSource
import api.NotificationApi as SectionsDataSource
import app.fragment.CurrencyFormatter
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.cart.CartBottomAppBarState
import gr.vallarel.ui.cart.presentation.CartConsentUIItem
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemSummary
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.widgets.cartlineitemvalue.ChangeableCartLineItemValue
import app.domain.util.onFailure
import app.domain.util.onSuccess
import cart.header.CartHeaderComponentsUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.cart.checkout.CartExtras
import app.cart.checkout.CartState as CartLineItemResult
import app.cart.checkout.CartBundle as CartResponse
import app.cart.checkout.CouponApplicationResult
import app.cart.checkout.countLineItems
import app.cart.checkout.shouldRetry
import app.request.AddToCartRequest.AddToCartRequestBuilder
import app.cart.values.AssortmentValueExtractor
import app.request.FloatingPromoRequest
import app.request.SectionsRequest
import result.Failure
import result.Result
import result.Success
import app.searchbar.createSearchBarConfig
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.OpenGiftWrapBottomSheet
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.action.RefreshCart
import vallarel.sdk.action.SendData
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.OptionsAssortment
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.Cart
import vallarel.sdk.domain.entities.cart.CartBuyingOptions
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartProposal
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.cart.Express
import vallarel.sdk.domain.entities.cart.LineItemMessage
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.ObraRel
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.router.AsyncAction
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.OpenPlusExplanations
import vallarel.sdk.router.RouteKey
import app.domain.util.NonBlankChecks.hasText

/**
 * Cart Presenter that handles cart operations, lifecycle, and state management.
 */
class CartPresenter(
    private val session: AuthSession,
    private val cartDataSource: CartDataSource,
    private val asyncActionDatasource: AsyncActionDataSource,
    private val saveForLaterDataSource: SaveForLaterDataSource,
    private val sectionsDataSource: SectionsDataSource,
    val shopId: Long,
    private val currencyFormatter: CurrencyFormatter
) : BasePresenter<CartView>() {
    
    /**
     * The latest cart. onCartFetched, restoreState and fetchRecommendations replace it;
     * fetchRecommendations stores a copy with recommendations merged in.
     */
    var cart: Cart? = null
    /**
     * Set only by updateBottomAppBarState when a proposal is found. It is not cleared when the
     * cart becomes empty. Line-item editing, checkout, editability and the express timer all read
     * it.
     */
    var selectedProposal: CartProposal? = null
        private set
    /**
     * Taken from extras.proposalToggleMessage on each fetch. It is shown only when the selected
     * proposal changes away from an earlier one.
     */
    var obraRel: ObraRel? = null
    /**
     * Index into buyingOptions.items. onCartFetched picks it automatically unless the user chose
     * one, and it goes back to 0 when the cart has no proposals. It survives
     * saveInstanceState/restoreState.
     */
    var selectedOptionIndex = 0
        private set
    /**
     * Only read in this class; wherever it is passed to showSections, a null value becomes true.
     */
    var dynamicHeaderEnabled: Boolean? = null
        private set
    /**
     * Set by onLineItemValueClicked and consumed by onLineItemValueUpdated. While it is null,
     * updates are ignored.
     */
    private var pendingLineItemValue: ChangeableCartLineItemValue? = null
    /**
     * Counts consecutive cart fetches during server polling. It is incremented on every
     * onCartFetched and reset to 0 once polling stops. While it is above 0, fetchRecommendations
     * and fetchCartSkuSection skip their requests.
     */
    private var requestCount = 0
    /**
     * Stops handleCartRefreshOnExpressDelivery from scheduling a second refresh. Only
     * clearProposalFlag sets it back to false.
     */
    private var inProgress = false
    /**
     * True until the user picks a buying option. While false, onCartFetched keeps the user's
     * selectedOptionIndex. An empty cart sets it back to true.
     */
    var allowBuyingOptionAutoChange = true
        private set
    /**
     * Cached so that fetchSections and fetchCartSkuSection can each render both section lists,
     * whichever finishes last.
     */
    private var skuSections: List<CartSkuSection> = emptyList()
    /**
     * Holds extras.address as set in onCartFetched and is passed to the header item; it is not
     * filled from any coupon.
     */
    private var couponCode: NonBlankString? = null
    /**
     * Cached from fetchSections so fetchCartSkuSection can show them next to the SKU sections.
     */
    private var contentSections: List<ContentSection> = emptyList()

    /**
     * When this is null, findSelectedProposal falls back to the first proposal.
     */
    val buyingOptions: CartBuyingOptions?
        get() = cart?.buyingOptions
    
    companion object {
        /**
         * Tag for the warning logged when recommendations fail.
         */
        private val TAG = CartPresenter::class.java.simpleName

        /**
         * Success callback for unclaimCoupon. It always logs the result. With a view attached, it
         * shows the message only when its text is non-blank, shows any cart messages, then asks
         * the view to refresh the cart.
         */
        fun couponCallback(presenter: CartPresenter?): SuccessCallback<CouponApplicationResult> {
            PresenterHelper.prepare(presenter)
            return SuccessCallback { message, _ ->
                PresenterHelper.logger(presenter).log(message, null)
                presenter?.ifViewAttached { view ->
                    view.hideLoadingIndicator()
                    if (hasText(message.message)) {
                        view.showActionMessage(message.message, message.extras?.actionText, message.extras?.action)
                    }
                    val messages = message.extras?.cartMessages
                    if (!messages.isNullOrEmpty()) {
                        view.showCheckoutMessages(messages)
                    }
                    view.refreshCart()
                }
            }
        }

        /**
         * Stores a freshly fetched cart and then either polls or renders. Auto-selection example:
         * options [A enabled→p1, B enabled→p2], with p2's type equal to selectedProposalType,
         * gives index 1. If no enabled option matches, indexOfFirst returns -1, takeIf rejects it,
         * and the index becomes 0.
         */
        fun onCartFetched(presenter: CartPresenter?, cart: Cart, extras: CartExtras, hasDynamicHeader: Boolean) {
            PresenterHelper.prepare(presenter)
            if (presenter == null) {
                return
            }
            // Queued until a view is attached, so the address shown in the header is set even when
            // the cart arrives before the view; with a dynamic header it is always cleared to null.
            presenter.onceViewAttached { _ ->
                presenter.couponCode = extras.address?.takeUnless { hasDynamicHeader }
                presenter.updateHeader()
            }
            // Incremented before shouldRetry, so the first fetch of a load is checked with a count
            // of 1.
            presenter.requestCount++
            presenter.cart = cart
            presenter.obraRel = extras.proposalToggleMessage
            if (presenter.allowBuyingOptionAutoChange) {
                presenter.selectedOptionIndex = cart.buyingOptions?.items?.indexOfFirst { option ->
                    option.isEnabled && cart.proposals.firstOrNull { it.id == option.proposalId }?.type == cart.selectedProposalType
                }?.takeIf { it >= 0 } ?: 0
            }

            // While the server asks for polling, fetch the cart again instead of rendering it.
            val polling = extras.polling
            // fetchCart still returns Success after this early return, so loadData's follow-ups
            // run with requestCount above 0. Recommendations and SKU sections are skipped;
            // sections and navigation are not.
            if (polling != null && polling.shouldRetry(presenter.requestCount)) {
                // Cleared before the refetch because loadData returns at once while isLoading() is
                // true, which would drop the polling request.
                presenter.setLoading(false)
                // A fresh scope not tied to the view is used, so the delayed refetch still runs if
                // the view detaches; loadData then fetches the cart, calling onCartFetched again
                // with requestCount incremented, and runs the follow-up fetches for that load.
                CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
                    // Reads extras.polling again rather than the local; if interval is null
                    // the refetch happens with no delay.
                    delay(extras.polling?.interval?.toLong() ?: 0L)
                    presenter.loadData()
                }
                return
            }

            // Reset so the follow-up fetches in loadData run for this final cart, and a later
            // polling sequence counts from 1 again.
            presenter.requestCount = 0
            presenter.setLoading(false)
            presenter.onceViewAttached { view ->
                presenter.updateBottomAppBarState()
                view.onCartLoaded()
                // A delivery issue is shown as an error and takes precedence; otherwise any
                // checkout message is shown as info.
                if (hasDeliveryIssue(cart)) {
                    view.showErrorMessage(cart.message!!.description)
                } else if (cart.hasCheckoutMessage) {
                    view.showInfo(cart.message!!.description)
                }
            }
        }

        /**
         * Success callback shared by deleteLineItem, onLineItemValueUpdated and changeQuantity.
         * messageType chooses the confirmation shown; NO_MESSAGE or null shows none.
         * onRequestFinished runs even when no view is attached.
         */
        fun lineItemCallback(presenter: CartPresenter?, messageType: CartMessageType?): SuccessCallback<CartLineItemResult> {
            PresenterHelper.prepare(presenter)
            return SuccessCallback { cartLineItem, _ ->
                presenter?.onRequestFinished()
                presenter?.ifViewAttached { view ->
                    when (messageType) {
                        CartMessageType.DELETED_MESSAGE -> view.showLineItemDeletedMessage()
                        CartMessageType.QUANTITY_CHANGED_MESSAGE -> view.showLineItemModifiedMessage()
                        else -> {}
                    }
                    view.hideLoadingIndicator()
                    if (cartLineItem.cartMessages.isNotEmpty()) {
                        view.showCheckoutMessages(cartLineItem.cartMessages)
                    }
                    view.refreshCart()
                    view.updateCartBadge()
                }
            }
        }

        /**
         * True only when the selected proposal is unavailable, a checkout message exists, and the
         * cart has at least one proposal. With no proposals it is false whatever the other flags
         * say.
         */
        private fun hasDeliveryIssue(cart: Cart): Boolean {
            return !cart.isSelectedProposalAvailable && cart.hasCheckoutMessage && cart.proposals.isNotEmpty()
        }
    }

    /**
     * Selects which confirmation lineItemCallback shows after a line-item request.
     */
    enum class CartMessageType {
        NO_MESSAGE,
        DELETED_MESSAGE,
        QUANTITY_CHANGED_MESSAGE
    }

    /**
     * Keys must match those written in saveInstanceState. Missing keys fall back to auto-change on
     * and option 0. Only these three values are restored; selectedProposal and obraRel come back
     * with the next render.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        cart = BundleCompat.getParcelable(savedInstanceState, "cart", Cart::class.java)
        allowBuyingOptionAutoChange = savedInstanceState.getBoolean("cart.allow.buying.option.auto.change", true)
        selectedOptionIndex = savedInstanceState.getInt("cart.selected.option", 0)
    }

    override fun saveInstanceState(savedInstanceState: Bundle) {
        super.saveInstanceState(savedInstanceState)
        savedInstanceState.putInt("cart.selected.option", selectedOptionIndex)
        savedInstanceState.putBoolean("cart.allow.buying.option.auto.change", allowBuyingOptionAutoChange)
        savedInstanceState.putParcelable("cart", cart)
    }

    /**
     * Fetches the cart, then runs the follow-up requests in sequence. A logged-out session only
     * hides the loading indicator, and a load already in progress makes this a no-op. Follow-ups
     * run only on success, by which point onCartFetched has already replaced cart.
     */
    suspend fun loadData() {
        if (!session.isLoggedIn()) {
            ifViewAttached { view -> view.hideLoadingIndicator() }
            return
        }
        if (isLoading()) {
            return
        }
        clearError()
        setLoading(true)
        ifViewAttached { view -> view.showCartLoading() }

        fetchCart().onSuccess { response ->
            if (cart?.hasSkuRecommendations == true) {
                fetchRecommendations(response.cart)
            }
            if (cart?.shouldShowMerchantSkus == true) {
                fetchCartSkuSection()
            }
            cart?.sectionsUrl?.let { url ->
                fetchSections(url)
            }
            // Bottom navigation is passed only when countLineItems reports 0 line items; otherwise
            // null is passed.
            setupNavigation(
                createSearchBarConfig(response.extras.search, response.extras.shopMiniLogo, null),
                if (cart.countLineItems() == 0) response.extras.bottomNavigation else null
            )
        }
    }

    /**
     * Updates the bottom app bar state.
     */
    fun updateBottomAppBarState() {
        // Captured before the view lambda, so the check below uses the index as it was when this
        // was called.
        val index = selectedOptionIndex
        ifViewAttached { view ->
            if (hasCartProposals()) {
                view.setEmptyState(false)
                // With no buying options the limit defaults to 1, so only index 0 passes. With 2
                // options, index 2 returns here and skips updateHeader as well.
                if (index >= (buyingOptions?.itemCount ?: 1)) {
                    return@ifViewAttached
                }
                val proposal = findSelectedProposal()
                val previousProposalId = selectedProposal?.id
                val message = obraRel
                // Shows the toggle message only when an earlier proposal existed and the new one
                // differs or is missing. The first render never shows it.
                if (previousProposalId != null && (proposal == null || previousProposalId != proposal.id) && message != null) {
                    view.showObraRel(message)
                }
                // When no proposal matches, selectedProposal keeps its previous value and the bar
                // is left unchanged.
                if (proposal != null) {
                    selectedProposal = proposal
                    view.showCartContent()
                    view.showBottomAppBar(
                        CartBottomAppBarState(
                            proposal.totalQuantity(),
                            proposal.formattedTotal(),
                            consentItems(),
                            allConsentsAccepted(),
                            proposal.bottomAppBarType(),
                            createCheckoutMessageText()
                        )
                    )
                }
            } else {
                // Empty cart: the selection is reset, so the next fetched cart picks its buying
                // option automatically again.
                view.setEmptyState(true)
                view.setSuggestedVisible(cart?.hasSavedLineItemsInfo == true)
                allowBuyingOptionAutoChange = true
                selectedOptionIndex = 0
                view.showBottomAppBar(DefaultBottomAppBarState(GoToCart(), true, 0))
            }
            updateHeader()
        }
    }
    
    // Cart operations
    private suspend fun fetchCart(): Result<CartResponse, ApiError> {
        // Both the data source call and onCartFetched run here. The result is returned so loadData
        // can chain its follow-ups on success.
        val request = AddToCartRequestBuilder()
            .withShopId(shopId)
            .rootFields("cart")
            .build()
        
        val result = cartDataSource.getCartPrice(request)
        when (result) {
            is Success -> {
                val (cart, extras) = result.value
                // A positive shopId counts as a dynamic header, which makes onCartFetched clear
                // the header address.
                onCartFetched(this, cart, extras, shopId > 0L)
            }
            is Failure -> onLoadFailed(result.error)
        }
        return result
    }

    private fun onLoadFailed(error: ApiError) {
        // Clears loading so a later loadData is not ignored.
        setLoading(false)
        ifViewAttached { view -> view.showError(error) }
    }

    private fun setupNavigation(searchBarConfig: SearchBarConfig, bottomNavigation: BottomNavigation?) {
        // Search bar and bottom navigation are set only for a shop's cart.
        if (!isShopCart()) {
            return
        }
        ifViewAttached { view ->
            view.showSearchBarConfig(searchBarConfig)
            view.showBottomNavigation(bottomNavigation)
        }
    }

    private fun updateHeader() {
        // Queued until a view is attached; multiple-items is judged on the first proposal.
        onceViewAttached { view ->
            view.addUiItem(CartHeaderComponentsUiItem(hasMultipleLineItems(), couponCode))
        }
    }

    // Action handling
    suspend fun handleAction(action: Action) {
        // Routes a server action to the view or to a request. UI actions use onceViewAttached so
        // they are delivered after a view attaches. Action types not listed are ignored, and the
        // first matching branch wins.
        when (action) {
            is OpenCouponsBottomSheet -> {
                onceViewAttached { view -> view.showCouponsBottomSheet(action) }
            }
            is SendData -> {
                onceViewAttached { view -> view.sendData(action) }
            }
            is AsyncAction -> {
                handleAsyncRequest(action.request)
            }
            is RefreshCart -> {
                onceViewAttached { view -> view.refreshCart() }
            }
            is OpenPlusExplanations -> {
                showPlusExplanations()
            }
            is ShowAddressPickerAction -> {
                showAddressPicker(action.terms)
            }
            is ShowValmeTiaAction -> {
                showValmeTia(action.terms)
            }
            is ShowGaldeDor -> {
                onceViewAttached { view -> view.showGaldeDor(action) }
            }
            is OpenInfoBottomSheet -> {
                onceViewAttached { view -> view.showInfoBottomSheet(action.info) }
            }
            is OpenGiftWrapBottomSheet -> {
                onceViewAttached { view -> view.showGiftWrapSheet(action.data) }
            }
            is RouteKey -> {
                onRouteRequested(action)
            }
        }
    }

    /**
     * The request's result is itself an Action and is handled again, so chained AsyncActions keep
     * executing until a non-async action or a failure.
     */
    private suspend fun handleAsyncRequest(request: ApiDefinedRequest) {
        when (val result = asyncActionDatasource.executeRequest(request)) {
            is Success -> handleAction(result.value)
            is Failure -> ifViewAttached { view -> view.showError(result.error) }
        }
    }
    
    private fun onRouteRequested(routeKey: RouteKey) {
        onceViewAttached { view -> view.openRoute(routeKey) }
    }
    
    /**
     * canUseCart requires an active selected proposal, a logged-in session and no load in
     * progress. The request is callback-based and completes through lineItemCallback or the
     * default failure callback.
     */
    fun deleteLineItem(lineItemId: Long) {
        if (!canUseCart()) {
            ifViewAttached { view -> view.hideLoadingIndicator() }
            return
        }
        
        ifViewAttached { view -> view.showLoading() }
        val request = AddToCartRequestBuilder()
            .withShopId(shopId)
            .entityId(lineItemId)
            .build()
        cartDataSource.loadCartState(
            request,
            lineItemCallback(this, CartMessageType.DELETED_MESSAGE),
            PresenterHelper.defaultFailureCallback(this)
        )
    }
    
    fun selectLineItem(cartLineItem: CartLineItem) {
        ifViewAttached { view -> view.showLineItem(cartLineItem) }
    }

    /**
     * Remembers the value for onLineItemValueUpdated. A FreeTextAssortment opens an input dialog;
     * any other assortment is treated as an OptionsAssortment and shows its options.
     */
    fun onLineItemValueClicked(itemValue: ChangeableCartLineItemValue) {
        pendingLineItemValue = itemValue
        val result = findAssortment(itemValue)
        if (result.second is FreeTextAssortment) {
            showFreeTextAssortment(result)
            return
        }
        showOptionsAssortment(result)
    }

    /**
     * Looks up the assortment again against the current selectedProposal and expects a non-null
     * value. The new value is written onto the cart's own Assortment object before the request is
     * sent. The pending value is cleared afterwards, so a second update without a new click is
     * ignored.
     */
    fun onLineItemValueUpdated(updatedValue: String?) {
        val itemValue = pendingLineItemValue ?: return
        val (lineItemId, assortment) = findAssortment(itemValue)
        assortment.value = updatedValue!!
        val request = AddToCartRequestBuilder()
            .entityId(lineItemId)
            .withOnlyOneListOfAssortments(listOf(assortment))
            .build()
        cartDataSource.getCartCount(
            request,
            lineItemCallback(this, CartMessageType.NO_MESSAGE),
            PresenterHelper.defaultFailureCallback(this)
        )
        pendingLineItemValue = null
    }

    /**
     * Flattens the line items of every package in the selected proposal and finds the one with the
     * matching id. In it, it finds the assortment whose key equals the decoded change type,
     * ignoring case, so "Color" matches "color". first throws if either lookup finds nothing.
     */
    private fun findAssortment(itemValue: ChangeableCartLineItemValue): Pair<Long, Assortment> {
        val key = AssortmentValueExtractor.decodeKey(itemValue.changeType)
        val lineItems = ArrayList<CartLineItem>()
        for (cartPackage in selectedProposal?.cartPackages ?: emptyList()) {
            lineItems.addAll(cartPackage.lineItems)
        }
        val lineItem = lineItems.first { it.id == itemValue.lineItemId }
        val assortment = lineItem.getAssortments().first { it.key.equals(key, ignoreCase = true) }
        return Pair(lineItem.id, assortment)
    }

    private fun showOptionsAssortment(result: Pair<Long, Assortment>) {
        val assortment = result.second as OptionsAssortment
        ifViewAttached { view -> view.showOptions(assortment.options) }
    }

    private fun showFreeTextAssortment(result: Pair<Long, Assortment>) {
        val assortment = result.second as FreeTextAssortment
        ifViewAttached { view ->
            view.showInputDialog(assortment.title, assortment.placeholder, assortment.value, assortment.maxLength)
        }
    }
    
    /**
     * Lets handleCartRefreshOnExpressDelivery schedule another refresh.
     */
    fun clearProposalFlag() {
        inProgress = false
    }
    
    /**
     * The address picker's result; the cart is reloaded whether or not it reported warnings.
     */
    fun showWarningsFlag(hasWarnings: Boolean) {
        ifViewAttached { view -> view.refreshCart() }
    }

    /**
     * Sends data to API and handles the result.
     */
    suspend fun sendDataToAPI(action: SendData) {
        // The payload is cast to HashMap<String, Any> without a check.
        @Suppress("UNCHECKED_CAST")
        val request = FloatingPromoRequest(action.url, action.payload as HashMap<String, Any>)
        
        when (val result = cartDataSource.updateCartItems(request)) {
            is Success -> {
                ifViewAttached { view ->
                    view.hideLoadingIndicator()
                    view.refreshCart()
                }
            }
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }
    
    // Coroutine operations
    suspend fun handleCartRefreshOnExpressDelivery() {
        // Waits until the first express package's window ends, then asks the view to refresh. For
        // example, a value of 90000 waits 90 seconds. Zero or a negative value does nothing.
        // inProgress is set before the delay, so calls made while waiting return early.
        val expireDeliveryInterval = getExpireExpressDelivery()
        
        if (expireDeliveryInterval <= 0L || inProgress) {
            return
        }
        inProgress = true
        delay(expireDeliveryInterval)
        ifViewAttached { view -> view.refreshCart() }
    }
    
    private suspend fun fetchSections(url: WebUrl) {
        val request = SectionsRequest.SectionsRequestBuilder()
            .withUrl(url)
            .build()
        
        // Stores the sections before rendering so a later SKU-section result can show both lists.
        sectionsDataSource.fetchNotificationCount(request)
            .onSuccess { response ->
                contentSections = response.sections
                ifViewAttached { view ->
                    view.showSections(dynamicHeaderEnabled ?: true, response.sections, skuSections)
                }
            }
            .onFailure { error ->
                ifViewAttached { view -> view.showError(error) }
            }
    }
    
    // UI state management
    fun showCartEmptyState(isCartEmpty: Boolean) {
        // Only the tracking event differs; both cases open the saved items.
        val trackingEvent = if (isCartEmpty) {
            "cart_saved_items_empty_state_click"
        } else {
            "cart_saved_items_click"
        }
        
        ifViewAttached { view ->
            view.trackEvent(trackingEvent)
            view.openSavedItems()
        }
    }

    fun onActionNavigationItemSelected(newIndex: Int) {
        // A manual choice stops onCartFetched from overriding the index until the cart empties or
        // state is restored.
        allowBuyingOptionAutoChange = false
        selectedOptionIndex = newIndex
        updateBottomAppBarState()
    }
    
    private suspend fun fetchCartSkuSection() {
        /** Check if we have already made a request when rendering the cart. **/
        if (requestCount > 0) {
            return
        }
        
        when (val result = cartDataSource.getCartSections()) {
            is Success -> {
                ifViewAttached { view ->
                    skuSections = result.value
                    // A cart without proposals shows only the SKU sections; otherwise the content
                    // sections are shown with them.
                    if (cart?.proposals?.isEmpty() == true) {
                        view.showSkuSections(skuSections)
                        return@ifViewAttached
                    }
                    view.showSections(dynamicHeaderEnabled ?: true, contentSections, skuSections)
                }
            }
            is Failure -> {
                onLoadFailed(result.error)
            }
        }
    }
    
    /**
     * Attaches recommendations to each package. A package takes the first recommendation from
     * entries whose shopId equals the package id and whose cartType equals the proposal type.
     * Example: package 7 in a proposal of type X, with entries (7,X,[r1,r2]) and (7,Y,[r3]), gets
     * r1. Failure is only logged.
     */
    private suspend fun fetchRecommendations(cartData: Cart) {
        /** Check if we have already made a request when rendering the cart. **/
        if (requestCount > 0) {
            return
        }
        
        when (val result = cartDataSource.getRecommendations()) {
            is Success -> {
                val recommendations = result.value
                val proposals = cartData.proposals.map { proposal ->
                    val modelItems = proposal.cartPackages.map { modelItem ->
                        val localResult = recommendations.filter { item ->
                            item.shopId == modelItem.id && item.cartType == proposal.type
                        }

                        val results = localResult.flatMap {
                            it.recommendations
                        }
                        
                        modelItem.copy(itemRecommendation = results.firstOrNull())
                    }
                    
                    proposal.copy(cartPackages = modelItems)
                }
                
                // The updated copy replaces cart and the bar is redrawn so the selected proposal
                // points at the new packages.
                cart = cartData.copy(proposals = proposals)
                
                updateBottomAppBarState()
            }
            is Failure -> {
                Logger.tag(TAG).warn("Failed to fetch recommendations: ${result.error}")
            }
        }
    }

    private fun hasCartProposals(): Boolean {
        return cart?.proposals?.isNotEmpty() == true
    }

    /**
     * Editing needs a selected proposal whose summary is active.
     */
    fun isCartEditable(): Boolean {
        return selectedProposal?.summary?.active == true
    }

    /**
     * Gate for the line-item, coupon and save-for-later actions; when it fails those actions only
     * hide the loading indicator.
     */
    fun canUseCart(): Boolean {
        return isCartEditable() && session.isLoggedIn() && !isLoading()
    }

    private fun isShopCart(): Boolean {
        // Zero or a negative shopId means the whole cart rather than one shop's cart.
        return shopId > 0L
    }

    private fun allConsentsAccepted(): Boolean {
        val isCheckoutEnabled = selectedProposal?.summary?.allowsProceedToCheckout ?: false
        // With consents present, checkout is allowed only when isCheckoutEnabled and all are
        // checked; without consents isCheckoutEnabled decides.
        return if (cart?.consents?.isNotEmpty() == true) {
            isCheckoutEnabled && cart!!.consents.orEmpty().all { it.checked }
        } else {
            isCheckoutEnabled
        }
    }

    private fun consentItems(): List<CartConsentUIItem> {
        // An empty list is returned when there are no consents.
        return cart?.consents
            ?.map { it.toCartConsentItem() }
            ?.takeIf { it.isNotEmpty() }
            ?: emptyList()
    }

    private fun hasMultipleLineItems(): Boolean {
        // Counts items over every package of the first proposal, not the selected one. Two
        // packages with one item each give 2, so the result is true.
        val lineItemCount = cart?.proposals?.firstOrNull()?.cartPackages
            ?.flatMap { it.lineItems }
            ?.size ?: 0
        return lineItemCount > 1
    }

    /**
     * Without buying options, the first proposal is used. An index beyond the options, or an
     * option whose proposalId matches no proposal, gives null.
     */
    private fun findSelectedProposal(): CartProposal? {
        if (buyingOptions == null) {
            return cart?.proposals?.firstOrNull()
        }
        val option = buyingOptions?.items?.getOrNull(selectedOptionIndex) ?: return null
        return cart?.proposals?.firstOrNull { it.id == option.proposalId }
    }

    /**
     * Handle clear all items confirmation
     */
    suspend fun handleClearAllConfirmation() {
        clearError()

        // The whole cart (shopId -1) is cleared without a shop id; a shop's cart sends its own.
        when (val result = cartDataSource.getCartForShop(shopId.takeIf { isShopCart() })) {
            is Success -> {
                ifViewAttached { view ->
                    view.refreshCart()
                    view.updateCartBadge()
                }
            }
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }
    
    /**
     * Handle save for later action
     */
    suspend fun addToSaveForLater(cartLineItem: CartLineItem?) {
        // Requires a non-null line item once the canUseCart check passes. A message is shown only
        // when the result carries one.
        if (!canUseCart()) {
            ifViewAttached { view -> view.hideLoadingIndicator() }
            return
        }

        ifViewAttached { view -> view.showLoading() }
        
        when (val result = saveForLaterDataSource.createSavedLineItem(cartLineItem!!)) {
            is Success -> {
                ifViewAttached { view ->
                    view.hideLoadingIndicator()
                    val message = result.value?.value
                    if (message != null) {
                        view.showMessage(message)
                    }
                    view.refreshCart()
                    view.updateCartBadge()
                }
            }
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }
    
    /**
     * Handle consent change
     */
    suspend fun handleConsentChange(index: Int, isSelected: Boolean) {
        // An index outside the consents list does nothing. The view refreshes afterwards rather
        // than updating the checkbox locally.
        val consent = cart?.consents?.getOrNull(index) ?: return
        
        when (val result = cartDataSource.updateCheckoutOption(consent.type.value, isSelected)) {
            is Success -> {
                ifViewAttached { view -> view.refreshCart() }
            }
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }

    suspend fun checkCartBeforeCheckout() {
        // A cart that is still null skips this check and goes straight to checkoutCart.
        if (cart?.let { hasDeliveryIssue(it) } == true) {
            // A delivery issue stops checkout; it implies a checkout message, which is shown.
            ifViewAttached { view -> view.showCheckoutMessage(cart?.message!!) }
            return
        }
        checkoutCart()
    }

    /**
     * Without a selected proposal or action, nothing happens. A non-async action is handed to the
     * view directly. An async one is executed and its returned action is navigated to; on failure,
     * the error is shown and the cart is reloaded.
     */
    suspend fun checkoutCart() {
        val action = selectedProposal?.action ?: return
        if (action !is AsyncAction) {
            ifViewAttached { view -> view.handleNavigationAction(action) }
            return
        }

        when (val result = asyncActionDatasource.executeRequest(action.request)) {
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
                loadData()
            }
            is Success -> {
                ifViewAttached { view -> view.handleNavigationAction(result.value) }
            }
        }
    }

    /**
     * Shows the Plus explanations modal of the selected proposal.
     */
    fun showPlusExplanations() {
        val plusModal = selectedProposal?.summary?.plusBundlePromo?.explanationsModal ?: return
        ifViewAttached { view -> view.showPlusExplanations(plusModal) }
    }

    fun showLoyaltyRedemption() {
        cart?.loyaltyRedemption?.redemptionInfo?.let { redemption ->
            ifViewAttached { view -> view.showLoyaltyRedemption(redemption) }
        }
    }

    /**
     * Called with no terms from outside; the view receives an empty list.
     */
    fun showAddressPicker(terms: List<Term> = emptyList()) {
        onceViewAttached { view -> view.showTerms(terms) }
    }

    private fun showValmeTia(terms: List<DeliverySlotTerm>) {
        onceViewAttached { view -> view.showDeliverySlotTerms(terms) }
    }

    /**
     * Marks loading for the whole request, so a concurrent loadData, or a second call, returns
     * early meanwhile. Loading is cleared before the result is handled.
     */
    suspend fun changeAdditionalServiceStatus(lineItemId: Long, statuses: Map<Long, Boolean>) {
        if (isLoading()) return
        
        clearError()
        
        setLoading(true)
        
        val request = AddToCartRequestBuilder()
            .withLineItemId(lineItemId)
            .withStatuses(statuses)
            .build()

        val result = cartDataSource.clearCart(request)
        setLoading(false)
        
        when (result) {
            is Success -> {
                ifViewAttached { view -> view.refreshCart() }
            }
            is Failure -> {
                ifViewAttached { view -> view.showError(result.error) }
            }
        }
    }
    
    fun showLineItemMessage(lineItemMessage: LineItemMessage, tooltipAction: Runnable) {
        // A URL takes precedence; the tooltip runs only when there is no URL.
        ifViewAttached { view ->
            if (lineItemMessage.hasUrl()) {
                view.openUrl(lineItemMessage.url!!)
                return@ifViewAttached
            }
            if (lineItemMessage.hasTooltip()) {
                tooltipAction.run()
            }
        }
    }
    
    /**
     * Guarded by canUseCart; on success, lineItemCallback shows the quantity-changed confirmation.
     */
    fun changeQuantity(lineItemId: Long, quantity: Int) {
        if (!canUseCart()) {
            ifViewAttached { view -> view.hideLoadingIndicator() }
            return
        }
        
        ifViewAttached { view -> view.showLoading() }

        val request = AddToCartRequestBuilder()
            .entityId(lineItemId)
            .withQuantity(quantity)
            .withShopId(shopId)
            .build()
            
        cartDataSource.getCartBadge(
            request,
            lineItemCallback(this, CartMessageType.QUANTITY_CHANGED_MESSAGE),
            PresenterHelper.defaultFailureCallback(this)
        )
    }
    
    /**
     * Guarded by canUseCart; the result is handled by couponCallback.
     */
    fun unclaimCoupon(couponCode: String?) {
        if (!canUseCart()) {
            ifViewAttached { view -> view.hideLoadingIndicator() }
            return
        }
        
        ifViewAttached { view -> view.showLoading() }

        val request = AddToCartRequestBuilder()
            .withCouponCode(couponCode)
            .withShopId(shopId)
            .build()

        cartDataSource.getCartMeta(request, couponCallback(this), PresenterHelper.defaultFailureCallback(this))
    }
    
    fun showHelpClick() {
        ifViewAttached { view ->
            view.trackEvent("help_cart_click")
            view.openHelpCenter()
        }
    }

    fun showClearAllConfirmation() {
        ifViewAttached { view -> view.clearCoupons() }
    }

    /**
     * Carts that are not a shop's cart get the default toolbar.
     */
    fun onViewInitialized() {
        if (!isShopCart()) {
            ifViewAttached { view -> view.showDefaultToolbar() }
        }
    }

    fun scrollToSummaryIfNeeded(items: List<CartItem>, firstVisibleItem: Int) {
        // Finds the first summary with a Plus bundle attached. Summary at index 3 with first
        // visible item 0 scrolls to 3; no match, or already first visible, does nothing.
        val summaryIndex = items.indexOfFirst { item ->
            item is CartItemSummary && item.cartSummary.hasPlusBundleAttached
        }
        if (summaryIndex != -1 && summaryIndex != firstVisibleItem) {
            ifViewAttached { view -> view.scrollToItem(summaryIndex) }
        }
    }

    private fun createCheckoutMessageText(): ProgressiveText? {
        // Null when the cart or its selected checkout message is absent; the bar then has no
        // message text.
        val message = cart?.selectedCheckoutMessage
        if (message != null) {
            return GarneBex(NonBlankString(message.text), message.textColor)
        }
        return null
    }

    /**
     * Sums the current quantity over all packages. Packages with [2, 1] and [3] give 6.
     */
    private fun CartProposal.totalQuantity(): Int {
        return cartPackages.sumOf { cartPackage ->
            cartPackage.lineItems.sumOf { it.quantity.current }
        }
    }

    /**
     * Formats the total price for display.
     */
    private fun CartProposal.formattedTotal(): ProgressiveText {
        // Formats summary.totalCost.totalCost with the injected currencyFormatter.
        val formattedPrice = currencyFormatter.format(summary.totalCost.totalCost)
        return JustText(NonBlankString(formattedPrice))
    }

    private fun CartProposal.bottomAppBarType(): CartBottomAppBarState.ButtonType {
        // A Plus bundle on the summary selects the PLUS button; any other summary gets
        // MARKETPLACE.
        if (summary.hasPlusBundleAttached) {
            return CartBottomAppBarState.ButtonType.PLUS
        }
        return CartBottomAppBarState.ButtonType.MARKETPLACE
    }
    
    private fun getExpireExpressDelivery(): Long {
        // Returns the remaining express window of the first package in the selected proposal whose
        // delivery is Express. It returns 0 when there is no such package or no selected proposal.
        val elements = selectedProposal?.cartPackages ?: emptyList()

        for (element in elements) {
            if (element.delivery != null && element.delivery!!.type is Express) {
                return element.delivery!!.type.millisUntilEndOfExpressWindow
            }
        }

        return 0L
    }
}
