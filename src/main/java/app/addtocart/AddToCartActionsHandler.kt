/*
 * Drives one add-to-cart button as an MVI actions handler. Each registered action goes to a
 * handler that may call CartRepository, then emits a screen state (idle, compact, quantity-on-left
 * or increase/decrease) and side effects such as analytics, CartChanged, errors, or requests for
 * SKU details, size selection and assortments. A click first passes a chain of gates, and any gate
 * can end it with a request side effect; the follow-up action (SizeSelected, ContactLensesFilled,
 * GiftCardValidated, SkuCartDetailsFetched) then continues in its own handler. The fields
 * currentLineItem, size and assortments carry state between actions and are reset on first render.
 * The state builders need currentLineItem to have been set from the latest cart result first.
 */
package app.addtocart

import app.api.ApiException
import app.cartrepo.CartRepository
import app.cart.checkout.CartState
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AssortmentsFilled
import gr.vallarel.addtocart.mvi.AttachOriginToSource
import gr.vallarel.addtocart.mvi.ClearedButton
import gr.vallarel.addtocart.mvi.ClickedOnButton
import gr.vallarel.addtocart.mvi.ClickedOnDecrease
import gr.vallarel.addtocart.mvi.ClickedOnIncrease
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.GiftCardValidated
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import gr.vallarel.addtocart.mvi.InformOnClick
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.RenderedForTheFirstTime
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.addtocart.mvi.SkuCartDetailsFetched
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.addtocart.mvi.Unchanged
import app.input.ProductType
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.AbstractSku
import app.domain.util.DataWithMeta

/**
 * mode decides which state follows a successful add and whether a click is handed off, showType
 * picks the visual family of every state, and the repository performs all cart calls.
 */
class AddToCartActionsHandler(
  private val mode: AddToCartButtonMode,
  private val showType: AddToCartShowType,
  source: AddToCartSource,
  private val addToCartDataSource: CartRepository
) : ActionsHandler<AddToCartAction, AddToCartState, AddToCartSideEffect>() {
  /**
   * Every handler reads the source through currentSource(), so updateSource and
   * attachOriginToSource take effect from the next action on.
   */
  private val sourceHolder = AddToCartSourceHolder(source)

  /**
   * First line item of the latest successful cart result. createIncreaseDecreaseState,
   * createDefaultState and createCompactState throw AssertionError if it is null when they run.
   */
  private var currentLineItem: CartLineItem? = null
  /**
   * Set only after a successful assortments add, so later increases reuse addToCartWithAssortments
   * with the same values.
   */
  private var assortments: AssortmentsFilled? = null
  /**
   * Set only after a successful sized add; on increase it is checked before assortments, so a
   * stored size wins.
   */
  private var size: Size? = null

  /**
   * ContactLensesFilled and GiftCardValidated have separate registrations but share
   * handleAssortments; AssortmentsFilled itself is not registered.
   */
  override fun ReducerRegistry<AddToCartAction, AddToCartState, AddToCartSideEffect>.configure() {
    on<RenderedForTheFirstTime>(::handleRenderedForTheFirstTime)
    on<ReRenderedButton>(::handleReRenderedButton)
    on<ClickedOnButton>(::handleClickedOnButton)
    on<ClickedOnIncrease>(::handleClickedOnIncrease)
    on<ClickedOnDecrease>(::handleClickedOnDecrease)
    on<SizeSelected>(::handleSizeSelected)
    on<ContactLensesFilled>(::handleContactLensesFilled)
    on<GiftCardValidated>(::handleGiftCardValidated)
    on<SkuCartDetailsFetched>(::handleSkuCartDetailsFetched)
    on<ClearedButton>(::handleClearedButton)
    on<AttachOriginToSource>(::attachOriginToSource)
  }

  /**
   * Swaps the held source only; the stored line item, size and assortments stay as they are until
   * the next first render.
   */
  fun updateSource(source: AddToCartSource) {
    sourceHolder.update(source)
  }

  private suspend fun handleRenderedForTheFirstTime(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    val input = action as RenderedForTheFirstTime
    //reset stored data
    currentLineItem = null
    assortments = null
    size = null

    // The button is disabled when the caller disables it or the maximum quantity is already in the
    // cart.
    val isDisabled = input.isDisabled || input.hasReachedMaxQuantity

    // Branches run in order. Example: mode Default, showType FILLED and quantity 2 give a
    // quantity-on-left state with 2, while quantity 0 gives the idle state of the show type
    // whatever the mode.
    val newScreenState = when {
      mode == Unchanged || input.quantity == 0 -> when (showType) {
        AddToCartShowType.FILLED -> ShowingIdleFilledAddToCart(isDisabled)
        AddToCartShowType.ONLY_BORDER -> ShowingIdleOnlyBorderAddToCart(isDisabled)
        AddToCartShowType.COMPACT -> ShowingIdleCompactAddToCart(isDisabled)
        AddToCartShowType.ONLY_BORDER_WITH_INCREASE -> ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart(
            isDisabled
        )
      }

      showType == AddToCartShowType.COMPACT -> {
        ShowingCompactAddToCart(
            quantityCaption = input.quantity.toString(),
            disableIncAction = input.hasReachedMaxQuantity,
            isDisabled = isDisabled
        )
      }
      mode == Default -> ShowingAddToCartWithQuantityOnLeft(input.quantity, isDisabled)
      else -> {
        ShowingAddToCartWithIncDecActions(
            input.quantity,
            input.quantity.toString(),
            input.hasReachedMaxQuantity,
            input.isDisabled
        )
      }
    }
    emitter.emitScreenState(newScreenState)
  }

  private suspend fun handleReRenderedButton(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as ReRenderedButton
    // With no state yet there is nothing to restore.
    if (screenState == null) return
    // Only the compact state carries a loading flag; every other state is re-emitted unchanged.
    emitter.emitScreenState(clearLoadingState(screenState))
  }

  private suspend fun handleClickedOnButton(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as ClickedOnButton
    // Analytics go out before the gates, so a click that only opens a selection is still reported.
    emitter.emitSideEffect(SendAnalyticsEvent(currentSource(), InteractionType.INTERACTION))

    // Gate order matters: missing SKU details, contact-lens filling, gift-card validation, size
    // selection, then handing the click off. The first gate that emits its side effect returns
    // true and ends the click.
    if (requestSkuCartDetailsIfNeeded(emitter)) return

    if (requestAssortmentsFillingIfNeeded(emitter)) return

    if (requestAssortmentsValidationIfNeeded(emitter)) return

    if (requestSizeSelectionIfNeeded(emitter)) return

    if (informThatButtonIsClicked(emitter)) return

    // The loading state is shown only once every gate has passed and a real add follows.
    emitter.emitScreenState(toLoadingState(screenState))
    val result = addToCartDataSource.addToCart(currentSource())

    when (result) {
      is Success -> {
        // An empty line-item list stops here without a new state, so the loading state stays
        // shown.
        updateCurrentLineItem(result) ?: return

        // A mode other than Unchanged, Default or IncreaseDecrease (and not compact) returns with
        // no new state and no CartChanged.
        val newScreenState = when {
          mode == Unchanged -> createButtonState(result.value.data)
          showType == AddToCartShowType.COMPACT -> createCompactState(result.value.data)
          mode == Default -> createDefaultState(result.value.data)
          mode == IncreaseDecrease -> createIncreaseDecreaseState(result.value.data)
          else -> return
        }

        emitter.emitScreenState(newScreenState)
        emitter.emitSideEffect(
            createCartState(
                result.value,
                CartChangeType.Addition(result.value.data.cartLineItems)
            )
        )

        // Only SKU sources forward the action attached to the added line item
        val lineItemAction = result.value.data.cartLineItems.firstOrNull()?.action
        if (currentSource() !is SkuSource || lineItemAction == null) return
        emitter.emitSideEffect(ExecuteAction(lineItemAction))
      }
      is Failure -> {
        // Reports the failure and puts back the state from before the click, replacing the loading
        // state.
        handlerError(screenState, action, emitter, currentSource(), result)
      }
    }
  }

  private suspend fun handleClickedOnIncrease(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as ClickedOnIncrease
    // Loading and analytics are emitted before any branch, including the gate branch below.
    emitter.emitScreenState(toLoadingState(screenState))
    emitter.emitSideEffect(SendAnalyticsEvent(currentSource(), InteractionType.INTERACTION))

    // A stored size or assortments repeats the earlier kind of add. Without either, the click gate
    // chain runs again, and any gate that fires returns after its side effect.
    val result = when {
      size != null -> addToCartDataSource.addToCartWithSize(currentSource(), size!!)
      assortments != null -> addToCartDataSource.addToCartWithAssortments(currentSource(), assortments!!)
      else -> {
        if (requestSkuCartDetailsIfNeeded(emitter)) return
        if (requestAssortmentsFillingIfNeeded(emitter)) return
        if (requestAssortmentsValidationIfNeeded(emitter)) return
        if (requestSizeSelectionIfNeeded(emitter)) return
        if (informThatButtonIsClicked(emitter)) return
        addToCartDataSource.addToCart(currentSource())
      }
    }

    when (result) {
      is Success -> {
        updateCurrentLineItem(result) ?: return

        // Increase always ends in the increase/decrease state (compact for COMPACT), whatever the
        // mode, and reports an Update.
        val newScreenState = createIncreaseDecreaseState(result.value.data)
        emitter.emitScreenState(newScreenState)
        emitter.emitSideEffect(
            createCartState(
                result.value,
                CartChangeType.Update(result.value.data.cartLineItems)
            )
        )
      }
      is Failure -> {
        handlerError(screenState, action, emitter, currentSource(), result)
      }
    }
  }

  private suspend fun handleClickedOnDecrease(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as ClickedOnDecrease
    // After a first render the line item is unknown, so it is taken from the cart's first line
    // item before decreasing.
    if (currentLineItem == null) {
      when (val cartResult = addToCartDataSource.fetchCart(currentSource())) {
        is Success -> currentLineItem = cartResult.value.data.cartLineItems.firstOrNull()
        is Failure -> return handlerError(screenState, action, emitter, currentSource(), cartResult)
      }
    }

    // With no line item in the cart, nothing is decreased and no loading state is shown.
    val cartLineItem = currentLineItem ?: return
    // Example: current 3 gives 2 and an updateQuantity call; current 1 gives 0 and the line item
    // is removed.
    val newQuantity = cartLineItem.quantity.current - 1

    emitter.emitScreenState(toLoadingState(screenState))
    val result = if (newQuantity != 0) {
      addToCartDataSource.updateQuantity(
          source = currentSource(),
          lineItem = cartLineItem,
          newQuantity = newQuantity
      )
    } else {
      addToCartDataSource.removeLineItem(lineItem = cartLineItem)
    }

    when (result) {
      is Success -> {
        // Cleared first so a removal leaves no stale item; a positive quantity refills it from the
        // result just below.
        currentLineItem = null
        var cartChangeType: CartChangeType = CartChangeType.Update(result.value.data.cartLineItems)
        val newScreenState = if (newQuantity > 0) {
          updateCurrentLineItem(result) ?: return
          createIncreaseDecreaseState(result.value.data)
        } else {
          // Removal carries no line items. The idle button is built while currentLineItem is null,
          // so its disabled flag comes from the cart result alone.
          cartChangeType = CartChangeType.Removal
          createButtonState(result.value.data)
        }

        emitter.emitScreenState(newScreenState)
        emitter.emitSideEffect(createCartState(result.value, cartChangeType))
      }
      is Failure -> {
        handlerError(screenState, action, emitter, currentSource(), result)
      }
    }
  }

  /**
   * Not suspend and emits nothing: the origin is attached to the held source and copied into its
   * SKU context when one exists.
   */
  private fun attachOriginToSource(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    val input = action as AttachOriginToSource
    sourceHolder.attach(input.origin)
    currentSource().skuContext?.updateFrom(input.origin)
  }

  private suspend fun handleSizeSelected(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as SizeSelected
    // Runs after a size picker answers the RequestSizeSelection side effect.
    emitter.emitScreenState(toLoadingState(screenState))

    val result = addToCartDataSource.addToCartWithSize(currentSource(), action.size)

    when (result) {
      is Success -> {
        updateCurrentLineItem(result) ?: return
        // Stored only on success, so later increases repeat the add with this size.
        size = action.size

        // Unlike a plain click, the IncreaseDecrease mode falls to the else branch and gets the
        // idle button state.
        val newScreenState = when {
          mode == Unchanged -> createButtonState(result.value.data)
          showType == AddToCartShowType.COMPACT -> createCompactState(result.value.data)
          mode == Default -> createDefaultState(result.value.data)
          else -> createButtonState(result.value.data)
        }

        emitter.emitScreenState(newScreenState)
        emitter.emitSideEffect(
            createCartState(
                result.value,
                CartChangeType.Addition(result.value.data.cartLineItems)
            )
        )
      }
      is Failure -> {
        handlerError(screenState, action, emitter, currentSource(), result)
      }
    }
  }

  /**
   * Shared by contact lenses and gift cards. On success the values are stored for later increases.
   * showType COMPACT is checked before mode, and any mode except Default gets the idle button
   * state.
   */
  private suspend fun handleAssortments(
    action: AssortmentsFilled,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    emitter.emitScreenState(toLoadingState(screenState))

    val result = addToCartDataSource.addToCartWithAssortments(
        source = currentSource(),
        assortmentsFilled = action
    )

    when (result) {
      is Success -> {
        updateCurrentLineItem(result) ?: return
        assortments = action

        val newScreenState = when {
          showType == AddToCartShowType.COMPACT -> createCompactState(result.value.data)
          mode == Default -> createDefaultState(result.value.data)
          else -> createButtonState(result.value.data)
        }

        emitter.emitScreenState(newScreenState)
        emitter.emitSideEffect(
            createCartState(
                result.value,
                CartChangeType.Addition(result.value.data.cartLineItems)
            )
        )
      }
      is Failure -> {
        handlerError(screenState, action, emitter, currentSource(), result)
      }
    }
  }

  /**
   * Returns the first line item and stores it. On an empty list it returns null and leaves the
   * previous value, and callers use ?: return to stop.
   */
  private fun updateCurrentLineItem(
    result: Success<DataWithMeta<CartState>>
  ): CartLineItem? {
    return result.value.data.cartLineItems.firstOrNull()?.also { currentLineItem = it }
  }

  private suspend fun handleContactLensesFilled(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as ContactLensesFilled
    handleAssortments(action, screenState, emitter)
  }

  private suspend fun handleGiftCardValidated(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    action as GiftCardValidated
    handleAssortments(action, screenState, emitter)
  }

  private suspend fun handleClearedButton(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    // Built with the default constructor arguments. Stored size, assortments and line item are not
    // reset here.
    val idleState = when (showType) {
      AddToCartShowType.FILLED -> ShowingIdleFilledAddToCart()
      AddToCartShowType.ONLY_BORDER -> ShowingIdleOnlyBorderAddToCart()
      AddToCartShowType.COMPACT -> ShowingIdleCompactAddToCart()
      AddToCartShowType.ONLY_BORDER_WITH_INCREASE -> ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart()
    }
    emitter.emitScreenState(idleState)
  }

  private suspend fun handleSkuCartDetailsFetched(
    action: AddToCartAction,
    screenState: AddToCartState?,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ) {
    val input = action as SkuCartDetailsFetched
    // sizes is null when the chart or either nested level is missing.
    val sizes = input.details.sizeChart?.sizes?.sizes
    val assortmentsGroup = input.details.assortmentsGroup

    // Writing the chart onto the source makes needsCartDetails false on the next click, so the
    // details are not requested again.
    input.details.sizeChart?.let { setSizeChart(currentSource(), it) }

    // Every size in the chart is offered here, without the stock filter that the click gate
    // applies; when sizes exist, assortments are not requested.
    if (!sizes.isNullOrEmpty()) {
      return emitter.emitSideEffect(RequestSizeSelection(currentSource(), sizes))
    }

    // Filling is requested for any assortments group type. When there are neither sizes nor a
    // group, nothing is emitted.
    assortmentsGroup?.let {
      emitter.emitSideEffect(RequestAssortmentsFilling(currentSource(), it))
    }
  }

  /**
   * @return true if the cart details were requested
   */
  private suspend fun requestSkuCartDetailsIfNeeded(emitter: Emitter<AddToCartState, AddToCartSideEffect>): Boolean {
    // Only SKU, content-section SKU and listing SKU sources can need details; every other source
    // skips this gate.
    val needsDetails = when (val source = currentSource()) {
      is SkuSource -> needsCartDetails(source)
      is ContentSectionSkuSource -> hasContentSectionDetails(source)
      is ContentSectionListingSkuSource -> source.sku.needsCartDetails
      else -> false
    }
    if (!needsDetails) return false
    emitter.emitSideEffect(RequestSkuCartDetails(currentSource()))
    return true
  }

  /**
   * Details are needed only when the SKU has the flag and neither a size chart nor an assortments
   * group is known yet.
   */
  private fun needsCartDetails(source: SkuSource): Boolean {
    return source.sku.hasFeature(AbstractSku.AbstractSkuAttribute.NEEDS_CART_DETAILS) && source.sku.sizeChart == null &&
        source.sku.assortmentsGroup == null
  }

  /**
   * Only SKU and listing SKU sources receive the chart; content-section SKU sources are left
   * unchanged.
   */
  private fun setSizeChart(source: AddToCartSource, sizeChart: SizeChart) {
    when (source) {
      is SkuSource -> {
        source.sku.sizeChart = sizeChart
      }
      is ContentSectionListingSkuSource -> source.sku.sizeChart = sizeChart
      else -> Unit
    }
  }

  private fun hasContentSectionDetails(source: ContentSectionSkuSource): Boolean {
    return source.sku.needsCartDetails
  }

  /**
   * InformOnClick hands the click to the caller via ButtonClicked with its routeKey and stops the
   * add. It runs last, after every selection gate.
   */
  private suspend fun informThatButtonIsClicked(
    emitter: Emitter<AddToCartState, AddToCartSideEffect>
  ): Boolean {
    if (mode !is InformOnClick) {
      return false
    }
    emitter.emitSideEffect(ButtonClicked(mode.routeKey))
    return true
  }

  /**
   * @return true if the assortments filling was requested
   */
  private suspend fun requestAssortmentsFillingIfNeeded(emitter: Emitter<AddToCartState, AddToCartSideEffect>): Boolean {

    // Product and marketplace sources are checked here but not in the gift-card gate. A missing
    // group or a type other than contact lenses lets the click go on to the next gate.
    val type = when (val source = currentSource()) {
      is SkuSource -> source.sku.assortmentsGroup ?: return false
      is AddToCartProductSource -> source.productCartInfo?.assortmentsGroup
          ?: return false
      is AddToCartMarketplaceProductSource -> source.marketplaceProduct.assortmentsGroup
          ?: return false
      is ContentSectionListingSkuSource -> source.sku.assortmentsGroup ?: return false
      else -> return false
    }

    if (type.type != ProductType.CONTACT_LENSES) {
      return false
    }

    emitter.emitSideEffect(RequestAssortmentsFilling(currentSource(), type))
    return true
  }

  /**
   * Only SKU and listing SKU sources with a gift-card group ask for validation before adding.
   */
  private suspend fun requestAssortmentsValidationIfNeeded(emitter: Emitter<AddToCartState, AddToCartSideEffect>): Boolean {

    val type = when (val source = currentSource()) {
      is SkuSource -> source.sku.assortmentsGroup ?: return false
      is ContentSectionListingSkuSource -> source.sku.assortmentsGroup ?: return false
      else -> return false
    }

    if (type.type != ProductType.GIFT_CARDS) {
      return false
    }

    emitter.emitSideEffect(RequestAssortmentsValidation(currentSource(), type))
    return true
  }

  private suspend fun requestSizeSelectionIfNeeded(emitter: Emitter<AddToCartState, AddToCartSideEffect>): Boolean {
    // Sizes come from the source's size chart; a missing chart at any level gives an empty list
    // and skips the gate.
    var allSizes = when (val source = currentSource()) {
      is SkuSource -> source.sku.sizeChart?.sizes?.sizes ?: emptyList()
      is AddToCartProductSource -> source.productCartInfo?.sizeChart?.sizes?.sizes ?: emptyList()
      is AddToCartMarketplaceProductSource -> source.marketplaceProduct.sizeChart?.sizes?.sizes
          ?: emptyList()
      is ContentSectionListingSkuSource -> source.sku.sizeChart?.sizes?.sizes ?: emptyList()
      else -> emptyList()
    }

    if (allSizes.isEmpty()) return false

    // Keep only the sizes that are in stock, when the source knows them
    allSizes = when (val source = currentSource()) {
      is SkuSource -> {
        val inStockSizes = source.sku.buyBox?.sizes ?: emptyList()
        if (inStockSizes.isNotEmpty()) allSizes.filter { it in inStockSizes } else allSizes
      }
      is AddToCartProductSource -> {
        val inStockSizes = source.sizes
        if (inStockSizes.isNotEmpty()) allSizes.filter { it in inStockSizes } else allSizes
      }
      is AddToCartMarketplaceProductSource -> allSizes
      is ContentSectionListingSkuSource -> {
        val inStockSizes = source.sku.offerings.firstOrNull()?.sizes ?: emptyList()
        if (inStockSizes.isNotEmpty()) allSizes.filter { it in inStockSizes } else allSizes
      }
      else -> emptyList()
    }

    // If filtering leaves nothing, the gate passes and the add goes ahead without a size.
    if (allSizes.isEmpty()) return false
    emitter.emitSideEffect(RequestSizeSelection(currentSource(), allSizes))
    return true
  }

  /**
   * A stored line item at its maximum disables the button; otherwise the cart's addToCartDisabled
   * decides.
   */
  private fun createButtonState(result: CartState): AddToCartState {
    val disabled = if ((currentLineItem?.quantity?.isMaximumReached == true)) {
      true
    } else result.addToCartDisabled

    return when (showType) {
      AddToCartShowType.FILLED -> ShowingIdleFilledAddToCart(disabled)
      AddToCartShowType.ONLY_BORDER -> ShowingIdleOnlyBorderAddToCart(disabled)
      AddToCartShowType.COMPACT -> ShowingIdleCompactAddToCart(disabled)
      AddToCartShowType.ONLY_BORDER_WITH_INCREASE -> ShowingIdleOnlyBorderWithIncreaseOnTheLeftAddToCart(
          disabled
      )
    }
  }

  /**
   * For COMPACT it delegates to the compact state. The caption comes from the quantity label
   * rather than the raw number.
   */
  private fun createIncreaseDecreaseState(result: CartState): AddToCartState {
    val cartLineItem =
      currentLineItem ?: throw AssertionError("current cart line item should not be null at this point")

    if (showType == AddToCartShowType.COMPACT) {
      return createCompactState(result)
    }

    return ShowingAddToCartWithIncDecActions(
        cartLineItem.quantity.current,
        quantityCaption = cartLineItem.quantity.getLabel().value,
        disableIncAction = cartLineItem.quantity.isMaximumReached,
        isDisabled = result.addToCartDisabled
    )
  }

  private fun createDefaultState(result: CartState): AddToCartState {
    val cartLineItem =
      currentLineItem ?: throw AssertionError("current cart line item should not be null at this point")

    // Sums across all returned line items. Example: quantities 1 and 2 show 3.
    val currentQuantityPerKey = result.cartLineItems.sumBy { it.quantity.current }
    // Disabled when the stored item is at its maximum or the cart disables adding.
    val isDisabled = cartLineItem.quantity.isMaximumReached || result.addToCartDisabled
    return ShowingAddToCartWithQuantityOnLeft(
        quantity = currentQuantityPerKey,
        isDisabled = isDisabled
    )
  }

  private fun createCartState(
    result: DataWithMeta<CartState>,
    cartChangeType: CartChangeType
  ): CartChanged {
    // Total from the returned line items. totalItemsCount falls back to 0 when the response has no
    // meta.
    val totalQuantity = result.data.cartLineItems.sumBy { it.quantity.current }
    val totalItemsCount = result.meta?.totalItemsCount ?: 0

    return CartChanged(
        source = currentSource(),
        newQuantity = totalQuantity,
        totalItemsCount = totalItemsCount,
        changeType = cartChangeType
    )
  }

  private fun createCompactState(result: CartState): AddToCartState {
    val cartLineItem =
      currentLineItem ?: throw AssertionError("current cart line item should not be null at this point")

    return ShowingCompactAddToCart(
        quantityCaption = cartLineItem.quantity.getLabel().value,
        disableIncAction = cartLineItem.quantity.isMaximumReached,
        isDisabled = result.addToCartDisabled
    )
  }

  /**
   * A compact state keeps its content and only gains the loading flag; every other state is
   * replaced by EmptyCartState.
   */
  private fun toLoadingState(screenState: AddToCartState?): AddToCartState {
    return if (screenState is ShowingCompactAddToCart) {
      screenState.copy(isLoading = true)
    } else {
      EmptyCartState
    }
  }

  /**
   * Used only on re-render, to drop a loading flag left on a compact state.
   */
  private fun clearLoadingState(screenState: AddToCartState): AddToCartState {
    return if (screenState is ShowingCompactAddToCart) {
      screenState.copy(isLoading = false)
    } else screenState
  }

  /**
   * Reports the error with the source and the failing action, then re-emits the state from before
   * the action. A null earlier state leaves the current one as it is.
   */
  private suspend fun handlerError(
    screenState: AddToCartState?,
    action: AddToCartAction,
    emitter: Emitter<AddToCartState, AddToCartSideEffect>,
    source: AddToCartSource,
    errorResult: Failure<ApiException>
  ) {
    emitter.emitSideEffect(ShowError(errorResult.error, source, action))

    if (screenState == null) return
    emitter.emitScreenState(screenState)
  }

  /**
   * Read fresh on every use, so each call sees the latest update or attached origin.
   */
  private fun currentSource(): AddToCartSource = sourceHolder.current()
}
