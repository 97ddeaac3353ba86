package app.content

import api.ActionDispatchApi
import api.CartApi
import api.FeedbackApi
import api.NotificationApi
import api.SkuApi
import api.SkuCatalogApi
import app.api.SdkConfig
import app.home.sections.SectionsExtras
import app.listing.sections.ListingSectionTransformer
import app.listing.sections.ListingStateBuilder
import app.listing.sections.ListingStateFactory
import app.listing.sections.SectionsScreenStateProviderParams
import app.listing.sections.TopBarChangeTracker
import app.request.AddToCartRequest
import app.request.SectionsRequest
import app.request.UrlTrackingUseCase
import app.screen.base.RefreshEvents
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import sections.repository.SectionFeature
import sections.repository.SectionRepository
import vallarel.sdk.router.OpenFiltersBottomSheet
import vallarel.sdk.domain.entities.section.ContentSectionCalreVik
import vallarel.sdk.domain.entities.section.ContentSectionComparison
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionInGroup
import vallarel.sdk.domain.entities.section.ContentSectionSticky
import vallarel.sdk.domain.entities.section.ContentSectionWithTabNavigation

/**
 * Reduces the sections screen's actions: loads pages of sections through the repository, keeps the
 * listing session (category, filters, keywords, stickies) in the cache, refreshes sections of a
 * group in place and keeps cart quantities and the comparison counter in step.
 */
class SectionsActionsHandler internal constructor(
    private val cartDataSource: CartApi,
    private val cartChangesStateProvider: TopBarChangeTracker,
    private val skuDataSource: SkuApi,
    private val sponsorshipDataSource: ActionDispatchApi,
    private val configuration: SdkConfig,
    private val screenStateProvider: ListingStateFactory,
    private val listingSectionsTransformer: ListingSectionTransformer,
    private val cache: ListingStateBuilder,
    private val sectionsRepository: SectionRepository,
    private val partialUpdateSectionsDataSource: NotificationApi,
    private val sendDataSource: FeedbackApi,
    private val skuComparisonDataSource: SkuCatalogApi,
    private val skuComparisonCache: RefreshEvents,
) : ActionsHandler<SectionsAction, SectionsScreenState, SectionsEffect>() {

    /** The last load request, repeated for the next page and after a pagination reset. */
    private var lastLoad: Load? = null

    /** The extras of the last loaded page. */
    private var lastExtras: SectionsExtras? = null

    override fun ReducerRegistry<SectionsAction, SectionsScreenState, SectionsEffect>.configure() {
        // Runs from the base constructor: only `this` is captured, the fields are read at dispatch.
        val reducers = getReducers()
        fun register(
            type: Class<out SectionsAction>,
            function: suspend (SectionsAction, SectionsScreenState, Emitter<SectionsScreenState, SectionsEffect>) -> Unit,
        ) {
            // Until a first state is kept, the screen counts as loading from scratch.
            reducers[type] = { action, state, emitter -> function(action, state ?: Loading(LoadingType.INITIAL), emitter) }
        }
        register(Load::class.java, LoadFunction(this@SectionsActionsHandler))
        register(GetLastState::class.java, LastStateFunction(this@SectionsActionsHandler))
        register(ResetPagination::class.java, PaginationResetFunction(this@SectionsActionsHandler))
        register(ActivePageChanged::class.java, UpdateContentFunction(this@SectionsActionsHandler))
        register(UpdateSection::class.java, UpdateSectionFunction(this@SectionsActionsHandler))
        register(SyncListingWithCart::class.java, SyncWithCartFunction(this@SectionsActionsHandler))
        register(UpdateCartChanges::class.java, UpdateCartChangesFunction(this@SectionsActionsHandler))
        // A tile's compare control names its product; the comparison changed elsewhere (the compare screen, the bar's
        // Remove) names none: every comparison section is counted again.
        val comparisonUpdate = ComparisonUpdateFunction(this@SectionsActionsHandler)
        val comparisonListUpdate = ComparisonListUpdateFunction(this@SectionsActionsHandler)
        register(UpdateComparison::class.java) { action, state, emitter ->
            if ((action as UpdateComparison).selectedSku != null) comparisonUpdate(action, state, emitter)
            else comparisonListUpdate(action, state, emitter)
        }
        register(BuyableItemQuantityChanged::class.java, BuyableItemQuantityFunction(this@SectionsActionsHandler))
        register(BuyableItemReplaced::class.java, ReplaceBuyableItemFunction(this@SectionsActionsHandler))
        register(ViewCreated::class.java, UpdateCartChangesFunction(this@SectionsActionsHandler))
        register(AnchorClicked::class.java, AnchoredNavigationClickFunction(this@SectionsActionsHandler))
        register(FirstVisibleSectionChanged::class.java, ScrolledToAnchoredSectionFunction(this@SectionsActionsHandler))
        register(PromoBarActionClicked::class.java, PromoBarDismissedFunction(this@SectionsActionsHandler))
        register(SaveSearchRequested::class.java, SaveSearchClickFunction(this@SectionsActionsHandler))
        register(SectionShown::class.java, SponsorshipFunction(this@SectionsActionsHandler))
        register(SectionActionClicked::class.java, this@SectionsActionsHandler::handleSectionAction)
        register(DismissSection::class.java, this@SectionsActionsHandler::dismissSection)
    }

    private val features: Set<SectionFeature>
        get() = sectionsRepository.getSupportedFeatures()

    suspend fun load(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val load = action as? Load ?: return
        val loadingType = when {
            load.loadRequestType == LoadRequestType.PAGINATION || (load.page ?: 1) > 1 -> LoadingType.NEW_PAGE
            load.filtersSnapshot != null && state is Content -> LoadingType.UPDATE_FILTERS
            else -> LoadingType.INITIAL
        }
        if (loadingType != LoadingType.NEW_PAGE) {
            cache.clearStickies()
        }
        if (load.isRefresh) emitter.emitSideEffect(ResetAddToCart)
        load.categoryId?.let(cache::withCategoryId)
        load.filtersSnapshot?.let(cache::withFilters)
        if (load.keywords != null || cache.keywords == null) {
            cache.withKeywords(load.keywords)
        }
        emitter.emitScreenState(Loading(loadingType))
        lastLoad = load
        when (val result = sectionsRepository.loadSection(load, cache)) {
            is Success -> {
                val sections = result.value.sections
                val extras = result.value.extras
                lastExtras = extras
                cache.withStickies(sections.filterIsInstance<ContentSectionSticky>())
                extras.filterSnapshot?.let(cache::withFilters)
                val pagination = extras.pagination
                val newState = screenStateProvider.createState(
                    SectionsScreenStateProviderParams(
                        loadAction = load,
                        sections = sections,
                        extras = extras,
                        categoryId = load.categoryId ?: cache.categoryId,
                        currentPage = pagination?.page ?: load.page ?: 1,
                        loadingType = loadingType,
                        isLastPage = pagination?.isLastPage ?: true,
                        supportsFilters = SectionFeature.SUPPORT_FILTERS in features,
                        displayCartOverview = SectionFeature.CART_OVERVIEW in features,
                    )
                )
                emitter.emitScreenState(newState)
                if (newState is Content) {
                    emitter.emitSideEffect(
                        if (newState.anchoredSectionsNavigation.isNotEmpty()) ShowAnchorNavigation else HideAnchorNavigation
                    )
                }
                if (load.shouldCheckForCartChanges) {
                    cartChangesStateProvider.saveVersion()
                }
            }
            is Failure -> emitter.emitScreenState(LoadFailureState(loadingType, result.error))
        }
    }

    /** Emits the kept state again, marked as restored, so a recreated screen shows it without a load. */
    suspend fun getLastState(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        emitter.emitScreenState(if (state is Content) state.copy(isLastKnownState = true) else state)
    }

    /** Starts the listing over: the stickies go and the next load asks for the first page. */
    suspend fun resetPagination(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        cache.clearStickies()
        lastLoad = lastLoad?.copy(page = null, loadRequestType = LoadRequestType.DEFAULT)
    }

    /** Keeps the state's data on the page that became active, for the next reducers; the screen already shows it. */
    suspend fun updateContent(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val pageChanged = action as? ActivePageChanged ?: return
        if (state is Content) {
            setScreenState(state.copy(data = pageChanged.pageData, partialUpdateContent = false))
        }
    }

    /** Asks the next page of the last load and appends it to the shown content. */
    suspend fun appendSectionContent(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val content = state as? Content ?: return
        if (content.data.isLastPage) return
        val load = lastLoad ?: return
        load(load.copy(page = content.data.page + 1, loadRequestType = LoadRequestType.PAGINATION), state, emitter)
    }

    /** Reloads the sections of one group from the update url and puts them in place of the old ones. */
    suspend fun updateSection(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val update = action as? UpdateSection ?: return
        val content = state as? Content ?: return
        update.filtersSnapshot?.let(cache::withFilters)
        val request = SectionsRequest.SectionsRequestBuilder().withUrl(update.url).target
        when (val result = partialUpdateSectionsDataSource.fetchNotifications(request)) {
            is Success -> {
                val updated = result.value.sections.filterIsInstance<ContentSectionInGroup>()
                    .associateBy { it.groupId }
                if (updated.isEmpty()) return
                val sections = content.data.items.map { section ->
                    (section as? ContentSectionInGroup)?.let { updated[it.groupId] } ?: section
                }
                emitter.emitScreenState(
                    content.copy(
                        data = content.data.copy(items = listingSectionsTransformer.regroupSkus(sections)),
                        loadedType = LoadingType.UPDATE_GROUP_OF_SECTIONS,
                        partialUpdateContent = true,
                    )
                )
            }
            is Failure -> emitter.emitScreenState(LoadFailureState(LoadingType.UPDATE_GROUP_OF_SECTIONS, result.error))
        }
    }

    /** Reads the cart and hands the shown skus their quantities in it. */
    suspend fun syncWithCart(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val sync = action as? SyncListingWithCart
        if (sync?.afterLogin == true && lastLoad != null) {
            // Prices and availability may change with the account, so the listing is loaded again.
            load(lastLoad!!.copy(isRefresh = true), state, emitter)
        }
        when (val result = cartDataSource.getCartSkus(AddToCartRequest())) {
            is Success -> emitter.emitSideEffect(
                UpdateCartQuantityOfListingSkus(
                    result.value.mapNotNull { sku -> sku.quantity?.let { sku.baseObjectId to it } }.toMap()
                )
            )
            is Failure -> return
        }
        cartChangesStateProvider.saveVersion()
    }

    /** Syncs the listing with the cart only when the cart changed since the last sync. */
    suspend fun updateCartChanges(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        if (cartChangesStateProvider.hasChanged()) {
            syncWithCart(action, state, emitter)
        }
    }

    /**
     * Puts the tapped sku into the comparison (or takes it out), then sets the comparison counter of the category to
     * the number of its skus kept for comparison.
     */
    suspend fun handleComparisonUpdate(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val update = action as? UpdateComparison ?: return
        update.selectedSku?.let { sku ->
            if (skuComparisonDataSource.isSkuTracked(sku.baseObjectId)) {
                skuComparisonDataSource.fetchSkuById(sku.baseObjectId.toString())
            } else {
                skuComparisonDataSource.trackSku(sku)
            }
        }
        val counter = skuComparisonDataSource.listSkusByCategory(update.categoryId).size
        val content = state as? Content ?: return
        val sections = content.data.items
        val comparison = sections.filterIsInstance<ContentSectionComparison>()
            .firstOrNull { it.categoryId == update.categoryId } ?: return
        val added = counter > comparison.counter
        comparison.counter = counter
        emitter.emitScreenState(content.copy(partialUpdateContent = true))
        emitter.emitSideEffect(CounterUpdated(counter))
        emitter.emitSideEffect(ShowComparisonSnackBar(isSkuAdded = added))
    }

    /** The comparison list changed elsewhere: every comparison section of the screen is counted again. */
    suspend fun handleComparisonListUpdate(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val content = state as? Content ?: return
        val comparisons = content.data.items.filterIsInstance<ContentSectionComparison>()
        comparisons.forEach { it.counter = skuComparisonDataSource.listSkusByCategory(it.categoryId).size }
        emitter.emitScreenState(content.copy(partialUpdateContent = true))
        comparisons.firstOrNull()?.let { emitter.emitSideEffect(CounterUpdated(it.counter)) }
    }

    /** Sends the quantity change of an item to its change url, then reloads the item's section. */
    suspend fun changeBuyableItemQuantity(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val change = action as? BuyableItemQuantityChanged ?: return
        val useCase = UrlTrackingUseCase.Builder().actionUrl(change.changeUrl.value).target
        when (sponsorshipDataSource.performAction(useCase)) {
            is Success -> {
                cartChangesStateProvider.markChanged()
                updateSection(UpdateSection(change.changeUrl), state, emitter)
            }
            is Failure -> Unit
        }
    }

    /** Puts the replaced item in place of the item with its id inside the sections of its group. */
    suspend fun replaceBuyableItem(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val replaced = action as? BuyableItemReplaced ?: return
        val content = state as? Content ?: return
        var changed = false
        val sections = content.data.items.map { section ->
            if (section is ContentSectionCalreVik && section.groupId == replaced.groupId &&
                section.items.any { it.id == replaced.buyableItem.id }
            ) {
                changed = true
                section.copy(items = section.items.map { if (it.id == replaced.buyableItem.id) replaced.buyableItem else it })
            } else {
                section
            }
        }
        if (changed) {
            emitter.emitScreenState(content.copy(data = content.data.copy(items = sections), partialUpdateContent = true))
        }
    }

    /** The floating promo bar is gone once dismissed, its action runs; the kept state no longer shows it. */
    suspend fun floatingPromoBarDismissed(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        (action as? PromoBarActionClicked)?.let { emitter.emitSideEffect(DispatchAction(it.action)) }
        val content = state as? Content ?: return
        if (content.floatingPromoBanner != null) {
            emitter.emitScreenState(content.copy(floatingPromoBanner = null, partialUpdateContent = true))
        }
    }

    /** Reports the impression of the page's sponsorship to its tracking url. */
    suspend fun handleSponsorship(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val sponsorship = lastExtras?.sponsorship ?: return
        if (sponsorship.impressionUrl.isBlank()) return
        sponsorshipDataSource.dispatchAction(
            UrlTrackingUseCase.Builder().trackingUrl(sponsorship.impressionUrl).baseUrl(configuration.baseUrl).target
        )
    }

    /** The tapped anchor is marked and the list goes to its section (the anchors are keyed by navigation id). */
    suspend fun handleAnchoredNavigationElementClicked(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val navigationId = (action as? AnchorClicked)?.navigationId ?: return
        val content = state as? Content ?: return
        val index = content.anchoredSectionsNavigation.keys.indexOf(navigationId)
        if (index < 0) return
        emitter.emitSideEffect(SelectAnchor(index))
        val position = content.data.items.indexOfFirst { it.navigationId() == navigationId }
        if (position >= 0) emitter.emitSideEffect(ScrollToPosition(position))
    }

    /** As the list scrolls, the anchor of the last anchored section at or above the first shown one is marked. */
    suspend fun handleOnScrolledToAnchoredSection(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val position = (action as? FirstVisibleSectionChanged)?.position ?: return
        val content = state as? Content ?: return
        val navigationId = content.data.items.take(position + 1).lastOrNull { it.navigationId() != null }?.navigationId() ?: return
        val index = content.anchoredSectionsNavigation.keys.indexOf(navigationId)
        if (index >= 0) emitter.emitSideEffect(SelectAnchor(index))
    }

    private fun ContentSection.navigationId(): Int? = (this as? ContentSectionWithTabNavigation)?.tabNavigation?.navigationId

    /** Opens the sheet that saves the listing's search with its terms. */
    suspend fun handleSaveSearchClick(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val request = action as? SaveSearchRequested ?: return
        emitter.emitSideEffect(ShowSaveSearchSheet(request.terms))
    }

    /** A section's action opens the filters sheet itself, any other goes to the router. */
    suspend fun handleSectionAction(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val clicked = (action as? SectionActionClicked)?.action ?: return
        emitter.emitSideEffect(if (clicked is OpenFiltersBottomSheet) ShowFiltersBottomSheet(clicked) else DispatchAction(clicked))
    }

    /** The dismissed section leaves the shown content. */
    suspend fun dismissSection(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val section = (action as? DismissSection)?.section ?: return
        val content = state as? Content ?: return
        emitter.emitScreenState(content.copy(data = content.data.copy(items = content.data.items - section), partialUpdateContent = true))
    }

    /** Marks the cart as changed so the next cart sync reads it again. */
    suspend fun getCartDetails(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        cartChangesStateProvider.markChanged()
        syncWithCart(action, state, emitter)
    }

    /** Picks the shop of the listing when the listing belongs to one. */
    suspend fun handleListingSku(action: SectionsAction, state: SectionsScreenState, emitter: Emitter<SectionsScreenState, SectionsEffect>) {
        val shopId = (state as? Content)?.listConfig?.shopId ?: return
        emitter.emitSideEffect(LocationPicker(shopId))
    }

}
