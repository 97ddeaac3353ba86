/*
 * Drives a vertical product (sku) detail screen: it fetches the sku details, turns them into list
 * items, sections, media and bars on the SkuVerticalView, and keeps that view in step with cart,
 * comparison and sponsorship events. loadData runs onSkuLoaded and then, one after another, short
 * videos, recommendations and queued partial sections, before it shows the content. listingConfig
 * is stored by onSkuLoaded and read later by showSku, the bottom bar builders and getShopId, so
 * those fall back to off or null values until a load has succeeded. A shared loading flag makes
 * loadData and the reload methods drop any call that starts while another fetch is running.
 * Partial sections that arrive before the list has items wait in pendingUrls until the next load
 * drains them.
 */
package sku.vertical.presentation

import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import cart.imageOf
import com.niobiumlabs.android.apps.vallarel.R
import app.api.ApiException
import app.api.AuthSession
import app.fragment.CurrencyFormatter
import api.CartApi as CartDataSource
import api.NotificationApi as SectionsDataSource
import api.SkuCatalogApi as SkuComparisonDataSource
import api.SkuApi as SkuDataSource
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.domain.util.orNullIfBlank
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import gr.vallarel.ui.sku.vertical.SkuStickyBottomAppBarState
import gr.vallarel.ui.sku.vertical.SkuVerticalScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.CompareSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.PriceAlertSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.ReportSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionBuyBoxItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.Sections
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionsSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.ShippingContent
import presenter.BasePresenter
import app.request.BaseRequest
import app.request.AddToCartRequest
import app.request.SectionsRequest
import app.request.ProductDetailsRequest
import app.searchbar.createSearchBarConfig
import app.home.sections.SectionsWithExtras
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenBargainAction
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.action.OpenPlusInfo
import vallarel.sdk.action.OpenProducts
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.action.OpenLanveTiaAction
import vallarel.sdk.action.OpenSkuSpecs
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.action.StartOneClickBuy
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.AppliedFilter
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionInGroup
import vallarel.sdk.domain.entities.section.DiscountedThemedPrice
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.ThemedPrice
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.AddToCartParams
import vallarel.sdk.domain.entities.sku.GiftCard
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.domain.entities.sku.SkuWithSections
import vallarel.sdk.domain.entities.sku.buybox.BuyBox
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.OpenAdditionalServicesPromo
import vallarel.sdk.router.OpenOfficialResellerDrawer
import vallarel.sdk.router.OpenPlusExplanations
import vallarel.sdk.router.OpenSizeGuide
import vallarel.sdk.router.OpenSkuDescription
import vallarel.sdk.router.OpenSkuExplanation
import vallarel.sdk.router.OpenSkuReviews
import vallarel.sdk.router.RouteKey
import app.bundle.ListingConfig
import skulist.BoughtTogetherSectionMapper
import skulist.SkuCreatorData
import skulist.SkuListBuilder
import sponsorship.ActionHandler
import sponsorship.SponsorshipPresenterComponent
import utils.isEmptyOrNull

/**
 * filtersSnapshot is shared, and onSkuLoaded edits its appliedFilters list in place, so every
 * later request built from it sees the edit. plusExplanationsModal is only a starting value,
 * because each successful load overwrites it with the sku's own modal.
 */
class SkuVerticalFragmentPresenter(
    private val session: AuthSession,
    private val sponsorshipPresenterComponent: SponsorshipPresenterComponent,
    private val filtersSnapshot: FiltersSnapshot?,
    private val skuDataSource: SkuDataSource,
    private val cartDataSource: CartDataSource,
    private val sectionsDataSource: SectionsDataSource,
    private val skuComparisonDataSource: SkuComparisonDataSource,
    private var plusExplanationsModal: PlusExplanationsModal? = null,
    private val freeShippingCaption: String,
    private val currencyFormatter: CurrencyFormatter,
    private val addToCartCaption: NonBlankString
) : BasePresenter<SkuVerticalView>(), ActionHandler {

    companion object {
        private val TAG = SkuVerticalFragmentPresenter::class.simpleName
    }

    /**
     * Set only by onSkuLoaded from the bundle's extra. It stays null before the first successful
     * load, and it becomes null again when a load brings no extra. While it is null, promos,
     * sponsorship, quantity buttons and the shop id all fall back to off or null.
     */
    private var listingConfig: ListingConfig? = null
    /**
     * Becomes true the first time showSku opens the location picker and never goes back to false,
     * so the picker opens at most once for each presenter instance.
     */
    private var promoShown: Boolean = false

    /**
     * Holds the replacement tab built by bindDynamicBottomBarItem. It is passed into every
     * DefaultBottomAppBarState that updateBottomAppBar builds, so the tab stays in place when the
     * bar switches from sticky back to default.
     */
    private var dynamicItem: BottomBarItem? = null

    // Partial section urls that arrived before the list had any items.
    private val pendingUrls = ArrayDeque<WebUrl>()

    /**
     * Registers this presenter as the ActionHandler of the sponsorship component, so actions
     * raised there come back through handleAction.
     */
    init {
        sponsorshipPresenterComponent.attach(this)
    }

    /**
     * Images already shown for cart changes. onCartChanged checks this set so that showImage runs
     * once per image, and a removal takes the image out so that a later addition shows it again.
     */
    private val cartImages = mutableSetOf<UrlImage>()

    /**
     * Goes through onceViewAttached rather than withView, as openValmeTia, openBargain,
     * openLanveTia and openAddressPicker also do.
     */
    override fun handleAction(action: Action){
        onceViewAttached {
            it.performAction(action)
        }
    }

    fun currentFiltersSnapshot(): FiltersSnapshot? = filtersSnapshot

    /**
     * Comes from listingConfig.shopInfo, so it is null before a load.
     * syncShelfSkuQuantitiesFromCart sends it as the shop id.
     */
    fun getShopId(): Long? = currentShopId()

    /**
     * Only an explicit true in listingConfig gives IncreaseDecrease. A null config, a null flag or
     * false all give Default. buildStickyState uses this for the sticky bar's button.
     */
    fun addToCartButtonMode(): AddToCartButtonMode =
            if (listingConfig?.showQuantityButtons == true) { IncreaseDecrease } else { Default }

    fun hasInternationalPromo(): Boolean = listingConfig?.showQuantityButtons ?: false

    /**
     * A session without an access token gets the modal form of the terms, and a signed-in session
     * gets the inline form.
     */
    fun openValmeTia(terms: List<DeliverySlotTerm>) {
        onceViewAttached {
            if (!session.hasAccessToken()) {
                it.showDeliverySlotTermsModal(terms)
            } else {
                it.showDeliverySlotTerms(terms)
            }
        }
    }

    /**
     * This does not touch the cart. It only shows the container again with expanded set to true.
     */
    fun onAddBoughtTogetherToCart(item: BoughtTogetherSkuContainerItem) {
        withView {
            it.showBoughtTogether(item.copy(expanded = true))
        }
    }

    fun onBoughtTogetherSkuChecked(item: BoughtTogetherSkuItem, checked: Boolean) {
        // The view's list must hold at least one BoughtTogetherSkuContainerItem, because first()
        // throws when none is present. Only the first such container is updated.
        withView { view ->
            val container = view.getSkuItems().filterIsInstance<BoughtTogetherSkuContainerItem>().first()
            // Only the sku whose baseObjectId matches the clicked item takes the new checked
            // value. Every other sku keeps its current selection.
            val updatedSkus = container.items.map { sku ->
                sku.copy(selected = if (item.baseObjectId == sku.baseObjectId) checked else sku.selected)
            }
            val checkedSkus = updatedSkus.filter { it.selected }
            // Adds up the price values of the selected skus, so each selected sku must have a
            // price. For example, with skus priced 10, 25 and 40 and the first two checked, total
            // is 35.
            val total = checkedSkus.sumOf { it.price!!.value }
            // Keeps only the cart params whose baseObjectId matches a checked sku. The full
            // addToCartParams set is kept unchanged, so unchecking and then re-checking a sku
            // can restore its params.
            val checkedCartParams = container.addToCartParams.items.filter { params ->
                checkedSkus.map { it.baseObjectId }.contains(params.baseObjectId)
            }
            val addToCartParams = AddToCartParams(checkedCartParams)
            val totalPrice = Price.createPrice(total)!!
            view.updateBoughtTogether(
                container.copy(
                    items = updatedSkus,
                    totalPrice = totalPrice,
                    addToCartParams = container.addToCartParams,
                    transientCartParams = addToCartParams,
                )
            )
        }
    }

    /**
     * For each Sections item in the list, this replaces any section whose groupId matches a
     * ContentSectionInGroup from the result. It returns (index, new item) pairs for
     * applySectionUpdates. For example, an item at index 3 with sections [A, G(groupId 7), B] and
     * a result that holds G'(groupId 7) yields SectionUpdate(3, [A, G', B]).
     */
    private fun pushSectionUpdates(
        result: SectionsWithExtras,
        currentItems: List<SkuListItem>,
    ): List<SectionUpdate> {
        val updates = mutableListOf<SectionUpdate>()
        // Only grouped sections from the result can replace anything, and sections of any other
        // type in the result are ignored.
        val globalSection: List<ContentSectionInGroup> =
                result.sections.filterIsInstance<ContentSectionInGroup>()
        currentItems.forEachIndexed { index, viewObject ->
            val currentItem = viewObject as? Sections ?: return@forEachIndexed
            globalSection.forEach { group ->
                val sectionIndex = currentItem.sections.indexOfFirst {
                    it is ContentSectionInGroup && it.groupId == group.groupId
                }
                // indexOfFirst works on the full sections list, the same list the index is written into.
                if (sectionIndex != -1) {
                    val sectionList = currentItem.sections.toMutableList()
                    sectionList[sectionIndex] = group
                    val updatedSectionItem =
                            currentItem.copy(
                                    sections = sectionList
                            )
                    updates.add(SectionUpdate(index, updatedSectionItem))
                }
            }
        }
        return updates
    }

    /**
     * Uses the first cart line whose referredItem.productId equals the buy box's productId. When
     * that line has a price, the copy takes the cart price inside priceInfo. When there is no such
     * line or no price, the copy keeps the original priceInfo, so skuWithCartPrice's != check sees
     * no change.
     */
    private fun buyBoxWithCartPrice(
            buyBox: BuyBox,
            cartLineItems: List<CartLineItem>,
    ): BuyBox {
        val buyBoxPrice = buyBox.priceInfo
        val cartItem = cartLineItems.firstOrNull { it.referredItem?.productId == buyBox.productId }
        val cartPrice = cartItem?.price
        val buyBoxWithCartPrice =
                buyBox.copy(
                        priceInfo = if (cartPrice != null) buyBoxPrice.copy(price = cartPrice) else buyBoxPrice
                )
        return buyBoxWithCartPrice
    }

    /**
     * An image from the change source means an animated update. Without one, only the badge count
     * is set. Removals and additions both reach the animation and the badge update. An addition
     * shows the image only when it is not already in cartImages.
     */
    fun onCartChanged(cartChanged: CartChanged) {
        val image = imageOf(cartChanged.source)
        if (image == null) {
            withView { it.setCartBadge(cartChanged.totalItemsCount) }
        } else {
            if (cartChanged.changeType is CartChangeType.Removal) {
                cartImages.remove(image)
            } else if (!cartImages.contains(image)) {
                cartImages.add(image)
                withView { it.showImage(image) }
            }
            withView {
                it.animateAddToCart(image)
                // The second argument is 1000 only when this addition brings the item to a
                // quantity of exactly 1, and 0 in every other case, removals included.
                it.setCartBadge(
                    cartChanged.totalItemsCount,
                    if (cartChanged.newQuantity == 1 && cartChanged.changeType is CartChangeType.Addition) 1000L else 0L
                )
            }
        }
    }

    fun onSkuActionClicked(skuAction: SkuAction) {
        withView { view -> view.handleSkuAction(skuAction) }
    }

    /**
     * Maps each sku action chip onto the view: compare toggles, price alert opens its flow, share
     * shares, and report runs the action carried by the chip.
     */
    private fun SkuVerticalView.handleSkuAction(skuAction: SkuAction) {
        when (skuAction) {
            is CompareSkuAction -> toggleCompare()
            is PriceAlertSkuAction -> onPriceAlertClick()
            is ShareQuestionsSkuAction -> share()
            is ReportSkuAction -> performAction(skuAction.action)
            // The comments sheet's actions (alert, share question) are its own screen's.
            else -> Unit
        }
    }

    /**
     * This when is a statement, so action types with no branch do nothing. Branches are checked
     * from top to bottom, so the final RouteKey branch only forwards route keys that no earlier
     * branch matched.
     */
    fun dispatchAction(action: Action) {
        when (action) {
            is OpenInfoBottomSheet -> withView { view -> view.showInfoBottomSheet(action.info) }
            is ShowAddressPickerAction -> openAddressPicker(action.terms)
            is ShowValmeTiaAction -> openValmeTia(action.terms)
            is OpenBargainAction -> openBargain(action.info)
            is OpenLanveTiaAction -> openLanveTia(action.info)
            is OpenSizesBottomSheet -> withView { view -> view.openSizesBottomSheet(action) }
            is ShowGaldeDor -> withView { view -> view.showGaldeDor(action) }
            is OpenAdditionalServicesPromo -> withView { view -> view.showAdditionalServicesPromo(action.url) }
            is OpenPlusExplanations -> openPlusExplanations()
            is OpenSkuExplanation -> withView { view -> view.showSpecificationExplanation(action.explanation) }
            is OpenSkuSpecs -> withView { view -> view.openSpecifications() }
            is OpenSkuDescription -> withView { view -> view.showDescription() }
            is OpenOfficialResellerDrawer -> withView { view -> view.openWebUrl(action.url) }
            is OpenPlusInfo -> withView { view -> view.showPlusInfo(action.modal) }
            is OpenProducts -> withView { view -> view.navigateLoopback(action.loopbackUrlParams) }
            is OpenSkuReviews -> withView { view -> view.scrollToReview(action.reviewId) }
            is OpenSizeGuide -> withView { view -> view.showSizeGuide(action.skuId) }
            is RouteKey -> withView { view -> view.performAction(action) }
        }
    }

    /**
     * A GoToSku that points at the sku already on screen is dropped, so the screen does not
     * navigate to itself. Every other action goes to the view.
     */
    fun openAction(currentSku: Sku, action: Action) {
        if (action is GoToSku && action.id == currentSku.baseObjectId) return
        withView { view -> view.performAction(action) }
    }

    /**
     * A sku that is already tracked is fetched by id, and an untracked one is added. Whichever
     * call is made, success refreshes the comparison state, and any failure is shown as the
     * compare limit message.
     */
    fun toggleComparison(selectedSku: Sku) {
        val result =
                if (skuComparisonDataSource.isSkuTracked(selectedSku.baseObjectId)) {
                    skuComparisonDataSource.fetchSkuById(
                            selectedSku.baseObjectId.toString(),
                    )
                } else {
                    skuComparisonDataSource.trackSku(selectedSku)
                }

        result
            .onSuccess {
                withView { view ->
                    view.onComparisonUpdated()
                }
            }
            .onFailure {
                withView { view ->
                    view.showCompareLimitReached()
                }
            }
    }

    /**
     * Carries the badge count over from either known bar type. Any other state gives 0.
     */
    private fun itemsInCartOf(bottomAppBarState: BottomAppBarState): Int =
        when (bottomAppBarState) {
            is SkuStickyBottomAppBarState -> bottomAppBarState.itemsInCart
            is DefaultBottomAppBarState -> bottomAppBarState.itemsInCart
            else -> 0
        }

    /**
     * Decides which bottom bar to show and whether to change it at all. Rated skus always get the
     * sticky bar priced at ecommercePriceMin, whatever the scroll position. Future products and
     * skus with no shops get the default bar. All other skus switch between default and sticky
     * depending on whether the buy box has been scrolled past.
     */
    fun updateBottomAppBar(sku: Sku, hasScrolledPastBuyBox: Boolean, currentBottomAppBarState: BottomAppBarState) {
        val isDefaultAppBar = currentBottomAppBarState is DefaultBottomAppBarState

        val itemsInCart = when (currentBottomAppBarState) {
            is DefaultBottomAppBarState -> currentBottomAppBarState.itemsInCart
            is SkuStickyBottomAppBarState -> currentBottomAppBarState.itemsInCart
            else -> 0
        }

        if (sku.isRated) {
            // A sticky bar that is already showing is left alone, so scroll callbacks do not
            // rebuild it each time.
            if (currentBottomAppBarState is SkuStickyBottomAppBarState) {
                return
            }
            buildStickyState(
                price = sku.ecommercePriceMin,
                sku = sku,
                itemsInCart = itemsInCart
            ).also { stickyState ->
                withView { it.showBottomAppBar(stickyState) }
            }
        } else if ((sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_FUTURE_PRODUCT) || sku.shopCount == 0) && !isDefaultAppBar) {
            // Reached for a future product or a sku with zero shops while the current bar is not
            // the default one. When the default bar is already showing, this branch is skipped and
            // the else branch below decides.
            DefaultBottomAppBarState(
                null,
                enableBackButton = true,
                itemsInCart = itemsInCartOf(currentBottomAppBarState),
                dynamicItem = dynamicItem
            ).also { state ->
                withView { it.showBottomAppBar(state) }
            }
        } else {
            // These two returns make the bar change only on a transition. For example, scrolled
            // past with the sticky bar showing returns here, and not scrolled past with the
            // default bar showing returns on the next line.
            if (hasScrolledPastBuyBox && currentBottomAppBarState is SkuStickyBottomAppBarState) return
            if (!hasScrolledPastBuyBox && isDefaultAppBar) return
            if (hasScrolledPastBuyBox) {
                // A sku without a buy box gets no sticky bar, even after the user has scrolled
                // past.
                sku.buyBox?.let { buyBox ->
                    buildStickyState(
                        price = buyBox.priceInfo.price,
                        sku = sku,
                        itemsInCart = itemsInCart
                    ).also { stickyState ->
                        withView { it.showBottomAppBar(stickyState) }
                    }
                }
            } else {
                DefaultBottomAppBarState(
                    null,
                    enableBackButton = true,
                    itemsInCart = itemsInCart,
                    dynamicItem = dynamicItem
                ).also { state ->
                    withView { it.showBottomAppBar(state) }
                }
            }
        }
    }

    /**
     * Themed prices keep their own text. A plain price uses its formattedValue when present, or
     * else the currency formatter applied to its value.
     */
    private fun buildStickyState(
        price: Price,
        sku: Sku,
        itemsInCart: Int
    ): SkuStickyBottomAppBarState{
        val priceText = when (price) {
            is ThemedPrice -> price.text
            is DiscountedThemedPrice -> price.text
            else -> JustText(
                NonBlankString.of(price.formattedValue ?: currencyFormatter.format(price.value)),
            )
        }

        // Gift cards get no shipping line. Other skus get "label: cost" built from the shipping
        // section, and a missing section or a blank result gives null.
        val shippingText = if (sku.skuType !is GiftCard) {
            val shippingContent = ShippingContent.fromEcommerceSection(sku.ecommerceInfoSection?.shipping)
            if (shippingContent == null) null else "${shippingContent.shippingLabel}: ${
                ShippingContent.formatShippingCost(freeShippingCaption, shippingContent.shippingCost, currencyFormatter)
            }"
                .orNullIfBlank()
                ?.let { JustText(it) }
        } else null

        // itemsInCart is passed through so that the badge count survives the switch from the
        // default bar.
        return SkuStickyBottomAppBarState(
            price = priceText,
            shipping = shippingText,
            addToCartCaption = addToCartCaption,
            addToCartSource = SkuSource(sku),
            addToCartButtonMode = addToCartButtonMode(),
            itemsInCart = itemsInCart
        )
    }

    /**
     * A signed-in user sees the modal only when the modal stored by the last load has at least one
     * subscription. A signed-out user gets a screen refresh instead.
     */
    fun openPlusExplanations() {
        withView {
            if (session.hasAccessToken()) {
                val explanationsModal = plusExplanationsModal
                if (explanationsModal != null && explanationsModal.subscriptions.isNotEmpty()) {
                    it.showPlusExplanations(explanationsModal)
                }
            } else {
                it.refreshScreen()
            }
        }
    }

    fun openBargain(info: BargainInfo) {
        onceViewAttached {
            it.showBargainInfo(info)
        }
    }

    fun openLanveTia(info: LanveTiaInfo) {
        onceViewAttached {
            it.showLanveTia(info)
        }
    }

    fun openAddressPicker(terms: List<Term>) {
        onceViewAttached {
            it.openLocationPicker(terms)
        }
    }

    fun onSizesSelected(newlySelectedSizes: List<Size>) {
        withView {
            it.showSizes(newlySelectedSizes)
        }
    }

    /**
     * The returned list keeps the order compare, price alert, share, report. Compare is always
     * present. The other three appear only when the sku has price notifications enabled, a webUri,
     * or a reportAction.
     */
    fun buildSkuActions(abstractSku: Sku): List<SkuAction> {
        val compareAction = buildCompareAction(abstractSku)

        val priceAlertAction =
                if (abstractSku.hasFeature(AbstractSku.AbstractSkuAttribute.HAS_PRICE_NOTIFICATIONS_ENABLED)) {
                    // The third argument is true when the sku's favorite already has a price alert
                    // threshold set.
                    PriceAlertSkuAction(
                        R.string.sku_action_price_alert,
                        R.drawable.icn_price_alert,
                        abstractSku.favorite?.priceAlertThreshold != null,
                    )
                } else {
                    null
                }
        val shareSkuAction =
                if (abstractSku.webUri != null) {
                    ShareQuestionsSkuAction(R.string.sku_action_share, R.drawable.icn_share)
                } else {
                    null
                }
        val reportAction =
                if (abstractSku.reportAction != null) {
                    ReportSkuAction(
                        R.string.sku_action_report,
                        R.drawable.ic_flag,
                        abstractSku.reportAction!!,
                    )
                } else {
                    null
                }
        return listOfNotNull(compareAction, priceAlertAction, shareSkuAction, reportAction)
    }

    /**
     * The label offers removal when the sku is already tracked in its category, and addition when
     * it is not. The same tracked flag goes into the action.
     */
    private fun buildCompareAction(abstractSku: Sku): SkuAction {
        val stringRes =
                if (isInComparison(abstractSku.category.id, abstractSku.baseObjectId)) {
                    R.string.sku_action_compare_remove
                } else {
                    R.string.sku_action_compare_add
                }

        val isTracked = isInComparison(abstractSku.category.id, abstractSku.baseObjectId)
        val compareAction = CompareSkuAction(stringRes, R.drawable.ic_compare, isTracked)
        return compareAction
    }

    /**
     * Lists the tracked skus of the given category and reports whether any of them has this sku's
     * id. An empty category gives false.
     */
    fun isInComparison(categoryId: Long, skuId: Long): Boolean =
            skuComparisonDataSource.listSkusByCategory(categoryId).any {
                it.baseObjectId == skuId
            }

    /**
     * A sku without a buy box comes back as it is. A new copy is made only when the cart gave the
     * buy box a different price, so otherwise the same instance is returned.
     */
    fun skuWithCartPrice(sku: Sku, cartLineItems: List<CartLineItem>): Sku =
        sku.buyBox?.let { buyBox ->
            val buyBoxWithCartPrice = buyBoxWithCartPrice(buyBox, cartLineItems)
            if (buyBoxWithCartPrice != buyBox) {
                sku.copy(buyBox = buyBoxWithCartPrice)
            } else sku
        } ?: sku

    fun showSku(
        sku: Sku,
        skuSection: List<ContentSection>,
        skuPreviews: SkuPreviews,
        media: List<Media>,
        skuRecommendations: List<SkuRecommendations>?,
        selectedSizes: List<Size>?,
        screenTitle: (SkuVerticalScreen) -> String,
    ) {
        // The promo or location banner is passed only when the view has no header. Before any
        // load, listingConfig is null, so the banner, home prompt and sponsorship are all off.
        withView { view: SkuVerticalView ->
            val showPromoOrLocationBanner = if (view.hasHeader()) null else listingConfig?.promoBanner

            val showHomePromo = listingConfig?.showHomePromo ?: false
            val sponsorship: Sponsorship? = listingConfig?.sponsorship

            val creator =
                SkuCreatorData(
                    sku = sku,
                    skuSection = skuSection,
                    skuPreviews = skuPreviews,
                    media = media,
                    skuRecommendations = skuRecommendations,
                    screenTitle = screenTitle,
                    shouldShowPrompt = showHomePromo,
                    sponsorship = sponsorship,
                    promoBanner = showPromoOrLocationBanner,
                    selectedSize = selectedSizes?.firstOrNull(),
                )
            // The first selected size, if any, goes into the builder as the single selected size.
            val items = SkuListBuilder.buildItems(creator)
            view.showSkuItems(items)

            view.showShippingContent(ShippingContent.fromEcommerceSection(sku.ecommerceInfoSection?.shipping))

            // Show the location picker only once per presenter.
            if (!promoShown && listingConfig?.showLocationPicker == true) {
                view.openLocationPicker()
                promoShown = true
            }

            // Sponsorship is shown after the items, and only when the stored config carries one.
            listingConfig?.sponsorship?.let(view::showSponsorship)
        }
    }

    /**
     * Refreshes the sku and its comments, and builds the bought-together container again from the
     * fresh previews. When the previews yield no container, the one on screen is left as it is.
     */
    private fun onCommentsReloaded(skuWithSections: SkuWithSections) {
        withView { view ->
            view.setData(skuWithSections.sku)
            skuWithSections.skuPreviews.comments?.let(view::showComments)
            BoughtTogetherSectionMapper(skuWithSections.skuPreviews).createItems()
                .filterIsInstance<BoughtTogetherSkuContainerItem>().firstOrNull()?.let(view::showBoughtTogether)
        }
    }

    /**
     * Reports a sponsorship click through the sponsorship component.
     */
    suspend fun onSponsorshipClicked(clickUrl: String) {
        sponsorshipPresenterComponent.trackClick(clickUrl)
    }

    /**
     * Reports a sponsorship impression through the sponsorship component.
     */
    fun onSponsorshipImpression(sponsorship: Sponsorship) {
        sponsorshipPresenterComponent.trackImpression(sponsorship.impressionUrl)
    }

    /**
     * A call made while any fetch is running returns at once. The loading flag is cleared before
     * the result is handled, so the follow-up fetches below do not themselves raise that flag.
     */
    suspend fun loadData(
        abstractSkuId: Long,
        skuContext: SkuContext?,
        selectedProductId: Long,
        selectedSizes: List<Size>?,
        isTablet: Boolean
    ) {
        if (isLoading()) return
        clearError()
        setLoading(true)
        // The first of the selected sizes is also sent on its own as the single size, next to the
        // full size list.
        val request =
            ProductDetailsRequest.ProductDetailsBuilder()
                .entityId(abstractSkuId)
                .withProductId(selectedProductId)
                .withSkuContext(skuContext)
                .withFilters(filtersSnapshot)
                .withSizes(selectedSizes.orEmpty())
                .also { builder -> selectedSizes?.firstOrNull()?.let(builder::withSize) }
                .withTablet(isTablet)
                .build()
        val result = skuDataSource.fetchSkuDetails(request)

        setLoading(false)
        // The steps run one after another, because each is a suspending call: the main data, then
        // videos, then recommendations, then queued sections. showContent comes only after all of
        // them finish, and a failed main fetch shows the error and never calls showContent.
        result.onSuccess { bundle ->
            onSkuLoaded(bundle.skuWithSections, bundle.extra)
            loadShortVideosIfAny(bundle.skuWithSections.sku)
            loadSkuRecommendationsIfAny(bundle.skuWithSections.sku)
            // Retries section urls that were queued because the list had no items when their data
            // arrived.
            fetchPendingSections()
            withView { it.showContent() }
        }.onFailure {
            showError(it)
        }
    }

    /**
     * Stores the config, then pushes the sku, sections, previews, media, promo, search bar, bottom
     * navigation and bottom bar into the view. Because the view steps run inside withView, the
     * config is stored even when no view is attached.
     */
    private fun onSkuLoaded(skuWithSections: SkuWithSections, extra: ListingConfig?) {
        listingConfig = extra
        withView { view ->
            view.showProSeller(extra?.proSellerInfo)
            view.setData(skuWithSections.sku)
            // Replaced on every load, with null when the sku carries no modal, so
            // openPlusExplanations always uses the latest sku.
            plusExplanationsModal = skuWithSections.sku.plusExplanationsModal
            val sizeIdsToRemove = extra?.sizeFilterIds ?: emptyList()
            // The filtered copy is built before the snapshot's list is cleared and refilled in
            // place, so the filters kept do not vanish with the clear. Later requests in loadData
            // and reloadSections send the snapshot without the size filters named in the config.
            val filteredSnapshotFilters =
                filtersSnapshot?.appliedFilters?.filterNot {
                    it.baseObjectId in sizeIdsToRemove
                }.orEmpty()
            (filtersSnapshot?.appliedFilters as? MutableList<AppliedFilter>)?.clear()
            (filtersSnapshot?.appliedFilters as? MutableList<AppliedFilter>)?.addAll(filteredSnapshotFilters)
            // This passes false here, while onSectionsReloaded passes true to the same call.
            view.showSections(skuWithSections.sections ?: emptyList(), false)
            view.showPreviews(skuWithSections.skuPreviews)
            view.showMedia(skuWithSections.sku.skuImages.getAllImages())
            extra?.internationalPromoInfo?.let(view::showPromo)
            val search = extra?.search
            val shopLogo = extra?.shopInfo?.miniLogo
            val placeholder = extra?.listingSearchPlaceHolder
            val searchConfig =
                createSearchBarConfig(search, shopLogo, placeholder)

            view.showBottomNavigation(extra?.bottomNavigation)
            view.showSearchBar(searchConfig)
            if (search != null) {
                view.showSearch(search)
            }
            view.bindDynamicBottomBarItem(extra)
            // Passing a fresh default state with no scroll means only rated skus get a bar here.
            // For any other sku, updateBottomAppBar reaches its early return and leaves the bar
            // unchanged.
            if (extra?.bottomNavigation == null) {
                updateBottomAppBar(skuWithSections.sku, false, DefaultBottomAppBarState())
            }
        }
    }

    /**
     * Only the first replacement tab is used, and only when the config has no bottomNavigation of
     * its own. In every other case the stored item is cleared and the view is told to show none.
     */
    private fun SkuVerticalView.bindDynamicBottomBarItem(extra: ListingConfig?) {
        val tabs = extra?.replacementBottomTabs
        if (extra != null && !tabs.isNullOrEmpty() && extra.bottomNavigation == null) {
            val replacement = tabs.first()
            dynamicItem = BottomBarItem(
                replacement.tab.action,
                IconSpec.ThemedUrl(replacement.tab.icon.normal, replacement.tab.icon.active),
            )
            showBottomBarItem(dynamicItem)
            return
        }
        dynamicItem = null
        showBottomBarItem(null)
    }

    /**
     * Appends the fetched videos after the sku's images. An empty result returns without touching
     * the media on screen, and a failure shows the error.
     */
    suspend fun loadShortVideosIfAny(sku: Sku) {
        sku.shortVideoUrl?.let { webUrl ->
            skuDataSource
                .fetchShortVideos(webUrl)
                .onSuccess { media ->
                    if (media.isEmpty()) return
                    val mediaWithVideos = sku.skuImages.getAllImages() + media
                    withView {
                        it.showMedia(mediaWithVideos)
                    }
                }
                .onFailure {
                    showError(it)
                }
        }
    }

    /**
     * A sku without a recommendations url still gets an explicit empty list, so the view is not
     * left waiting.
     */
    private suspend fun loadSkuRecommendationsIfAny(sku: Sku) {
        val skuRecommendationsUrl = sku.recommendationsUrl
        if (skuRecommendationsUrl == null) {
            withView { it.showRecommendations(emptyList()) }
            return
        }
        skuDataSource
            .fetchSkuRecommendations(skuRecommendationsUrl)
            .onSuccess { recommendations ->
                withView {
                    it.showRecommendations(recommendations)
                }
            }
            .onFailure {
                showError(it)
            }
    }

    /**
     * Takes only the head of the queue. fetchPartialSection then goes on through the rest of the
     * queue by itself.
     */
    private suspend fun fetchPendingSections() {
        pendingUrls.removeFirstOrNull()?.let { fetchPartialSection(it) }
    }

    /**
     * When the data arrives but the list has no items, the url goes to the back of the queue and
     * the chain stops until the next fetchPendingSections. An applied update or a failure moves on
     * to the next queued url. For example, with queue [u1, u2] and a populated list, u1 is
     * applied, then u2, and the chain ends with the queue empty.
     */
    suspend fun fetchPartialSection(url: WebUrl) {
        val request: SectionsRequest =
            SectionsRequest.SectionsRequestBuilder()
                .withUrl(url)
                .build()

        val result = sectionsDataSource.fetchNotifications(request)

        result
            .onSuccess { sectionsResult ->
                var updated = false
                // updated is set only inside withView, so a missing view counts as not updated and
                // the url is queued as well.
                withView { view ->
                    val currentItems = view.getSkuItems()
                    if (!currentItems.isEmptyOrNull()) {
                        view.applySectionUpdates(pushSectionUpdates(sectionsResult, currentItems))
                        updated = true
                    }
                }
                if (!updated) {
                    // The list is not shown yet, so retry this url later.
                    pendingUrls.addLast(url)
                } else {
                    pendingUrls.removeFirstOrNull()?.let { nextUrl -> fetchPartialSection(nextUrl) }
                }
            }
            .onFailure {
                showError(it)
                pendingUrls.removeFirstOrNull()?.let { nextUrl -> fetchPartialSection(nextUrl) }
            }
    }

    /**
     * Uses the same loading guard as loadData. It asks only for comments and previews, without
     * filters or sizes.
     */
    suspend fun reloadComments(abstractSkuId: Long, skuContext: SkuContext?) {
        if (isLoading()) return
        setLoading(true)
        val request =
            ProductDetailsRequest.ProductDetailsBuilder()
                .entityId(abstractSkuId)
                .withSkuContext(skuContext)
                .withComments()
                .withPreviews()
                .build()
        val result = skuDataSource.fetchSkuDetails(request)
        setLoading(false)
        result.onSuccess { skuDetails -> onCommentsReloaded(skuDetails.skuWithSections) }.onFailure { showError(it) }
    }

    /**
     * Uses the same loading guard as loadData. It asks for reviews and previews, and the view then
     * refreshes only the sku data and the reviews.
     */
    suspend fun reloadReviews(
        abstractSkuId: Long,
        isTablet: Boolean,
        skuContext: SkuContext?
    ) {
        if (isLoading()) return
        setLoading(true)

        val request =
            ProductDetailsRequest
                .ProductDetailsBuilder()
                .entityId(abstractSkuId)
                .withSkuContext(skuContext)
                .withReviews()
                .withPreviews()
                .withTablet(isTablet)
                .build()

        val result = skuDataSource.fetchSkuDetails(request)

        setLoading(false)
        result.onSuccess { skuDetails -> onReviewsReloaded(skuDetails.skuWithSections) }.onFailure { showError(it) }
    }

    /**
     * Sends the snapshot as onSkuLoaded left it, with the size filters removed, along with the
     * first selected size on its own.
     */
    suspend fun reloadSections(
        abstractSkuId: Long,
        selectedSizes: List<Size>?,
        isTablet: Boolean,
        skuContext: SkuContext?
    ) {
        if (isLoading()) return
        setLoading(true)
        val request =
            ProductDetailsRequest.ProductDetailsBuilder()
                .entityId(abstractSkuId)
                .withSkuContext(skuContext)
                .withFilters(filtersSnapshot)
                .withSizes(selectedSizes.orEmpty())
                .also { builder -> selectedSizes?.firstOrNull()?.let(builder::withSize) }
                .withTablet(isTablet)
                .build()
        val result = skuDataSource.fetchSkuDetails(request)
        setLoading(false)
        result.onSuccess { skuDetails -> onSectionsReloaded(skuDetails.skuWithSections) }.onFailure { showError(it) }
    }

    private fun onReviewsReloaded(skuWithSections: SkuWithSections) {
        withView { view ->
            view.setData(skuWithSections.sku)
            view.showReviews(skuWithSections.skuPreviews.reviews)
        }
    }

    private fun onSectionsReloaded(skuWithSections: SkuWithSections) {
        withView { view ->
            view.setData(skuWithSections.sku)
            view.showSections(skuWithSections.sections ?: emptyList(), true)
        }
    }

    /**
     * Sends every ApiException from the fetches in this presenter to the view; nothing is retried.
     */
    private fun showError(e: ApiException) {
        withView { it.showError(e) }
    }

    private fun currentShopId(): Long? = listingConfig?.shopInfo?.shopId

    /**
     * Not covered by the loading guard. It turns the action's url params into a cart token url and
     * opens checkout with it, or shows the error.
     */
    suspend fun handleOnClickBuy(action: StartOneClickBuy) {
        val request = BaseRequest.BaseBuilder.newBuilder()
            .urlParams(action.urlParams)
            .build()
        cartDataSource.getCartToken(request).onSuccess { url ->
            withView {
                it.openCheckout(url)
            }
        }.onFailure { error ->
            withView {
                it.showError(error)
            }
        }
    }

    /**
     * Skus without a quantity are left out of the map. When two skus share a baseObjectId, toMap
     * keeps the later one. Any failure leaves the quantities unchanged, with no error shown.
     */
    suspend fun syncShelfSkuQuantitiesFromCart() {
        cartDataSource.getCartSkus(
            AddToCartRequest.AddToCartRequestBuilder()
                .withShopId(getShopId())
                .build()
        ).onSuccess { result ->
            val skuQuantityMap = result
                .mapNotNull { sku ->
                    sku.quantity?.let { quantity ->
                        sku.baseObjectId to quantity
                    }
                }
                .toMap()

            withView { view ->
                view.updateCartQuantities(skuQuantityMap)
            }
        }
    }

    /**
     * Reprices SkuItem and SectionBuyBoxItem entries from the new cart lines and keeps every other
     * item as it is, in the same positions. The view then gets the whole list again.
     */
    fun onCartItemsChanged(changeType: CartChangeType.ItemsChange, skuItems: List<SkuListItem>) {
        withView { view ->
            val updatedViewItems =
                    skuItems.map { viewObject ->
                        when (viewObject) {
                            is SkuItem ->
                                    viewObject.copy(
                                            sku = skuWithCartPrice(
                                                    viewObject.sku,
                                                    changeType.cartLineItems,
                                            ),
                                    )
                            is SectionBuyBoxItem ->
                                    viewObject.copy(
                                            buyBox =
                                                    buyBoxWithCartPrice(
                                                            viewObject.buyBox,
                                                            changeType.cartLineItems,
                                                    ),
                                    )
                            else -> viewObject
                        }
                    }
            view.showSkuItems(updatedViewItems)
        }
    }
}
