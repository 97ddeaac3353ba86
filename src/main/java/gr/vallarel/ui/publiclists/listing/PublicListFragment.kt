/*
 * Shows a public list of SKUs in a grid: the presenter loads them by a list id taken from the
 * arguments, and the header and a horizontal favorite/comments/share bar describe the list itself.
 * Cells come from a SkuListingAdapter delegate that sends favorite toggles to a TorraNoProxy and
 * add-to-cart requests to an AddToCartProxy. Both proxies are created lazily on the view lifecycle
 * scope and dropped in onDestroyView, so each view gets fresh ones. Favorite side effects update
 * matching items in place and log analytics, or start a login flow and replay the addition after
 * success. Setup runs in order: onCreate builds the dispatcher, fragment factory and login
 * launcher, then onViewCreated loads data, decorates the grid, binds the action bar and starts
 * observing.
 */
package gr.vallarel.ui.publiclists.listing

import app.android.extensions.registerContract
import addtocart2.AddToCartProxy
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ActionBarBinding
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.cartrepo.CartRepositoryImpl
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import api.CartApi
import api.ConfigurationStore
import api.FavoriteApi
import api.SkuApi
import api.UserApi
import app.ui.decoration.SpacingDecoration
import favorites.FavoritePostPresenterComponent
import favoritepost.presenter.FavoritePostListPresenter
import favoritepost.presenter.FavoritePostListView
import torrano.TorraNoActionParams
import torrano.TorraNoProxy
import favorites.snackbar.attachFavoriteSnackBar
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.AddTorraNo
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import favorite.sku.state.NotLoggedIn
import factory.FragmentFactory
import app.addtocart.AddToCartSideEffect
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.analytics.ClickTracker
import gr.vallarel.utils.analytics.FavoriteAnalytics
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.login.launch.LoginIntentBuilder
import navigation.dispatchDefault
import postactions.PostActionsBinder
import postactions.PostActionsViews
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.api.AuthSession
import app.api.ApiException
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import app.listing.sku.CellDataSource
import app.listing.sku.SkuListingAdapter
import app.listing.sku.resolveLayoutType
import ui.briretor.BrireTorModalFragment
import app.analytics.TicsRepository

/**
 * Serves as the presenter's list view and as the one click listener for both cells and the action
 * bar; onClick tells them apart by view id and by the type of the view tag.
 */
@AndroidEntryPoint
class PublicListFragment : HiltPublicListFragment<FavoritePostListView, FavoritePostListPresenter, Sku>(),
                           FavoritePostListView, View.OnClickListener {

    companion object

    @Inject lateinit var agentFactory: ActionDispatcherFactory
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var analyticsTracker: ClickTracker

    @Inject lateinit var skuDataSourceProvider: Provider<SkuApi>
    @Inject lateinit var userDataSourceProvider: Provider<UserApi>

    @Inject lateinit var publicListDataSource: FavoriteApi
    @Inject lateinit var cartDataSource: CartApi

    @Inject lateinit var favoritesPostPresenterComponent: FavoritePostPresenterComponent
    @Inject lateinit var userDataSource: UserApi
    @Inject lateinit var applicationConfigLocalDataSource: ConfigurationStore
    @Inject lateinit var ticsRepository: TicsRepository
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var session: AuthSession

    private lateinit var agent: ActionDispatcher
    private lateinit var skzShare: ShareHelper
    private lateinit var fragmentFactory: FragmentFactory
    private lateinit var loginBeforeFavoriteLauncher: ContractLauncher<Intent, ActivityResult>
    private lateinit var activityLauncher: ContractLauncher<Intent, ActivityResult>
    private lateinit var postActionsLayoutDelegate: PostActionsBinder

    /**
     * Falls back to a default ListingSkuCellComponents when the presenter has no state yet, so
     * column count and spacing can be computed before any data arrives.
     */
    private val listingComponents: ListingSkuCellComponents
        get() = (presenter.state)?.listingSkuCellComponents ?: ListingSkuCellComponents()

    /**
     * Maps the resolved cell layout to a column resource: Line uses the lines count, any
     * GalleryTile uses the gallery count, and every other layout uses the tiles count. In this
     * class it is read only when the layout manager is created.
     */
    private fun calculateColumnsNumber(): Int {
        val cellLayoutType = listingComponents.resolveLayoutType(requireContext())
        val spanCount = when (cellLayoutType) {
            ListingSkuCellLayoutType.Line -> {
                resources.getInteger(R.integer.lines_number_of_columns)
            }
            is ListingSkuCellLayoutType.GalleryTile -> resources.getInteger(R.integer.gallery_tiles_number_of_columns)
            else -> resources.getInteger(R.integer.tiles_number_of_columns)
        }

        return spanCount
    }

    /**
     * Lazy, so the injected analyticsLogger is already set by the time the first favorite event is
     * logged.
     */
    private val skuAnalytics: FavoriteAnalytics by lazy {
        FavoriteAnalytics(analyticsLogger, "sku")
    }

    /**
     * Default delegate factory given to the sectioned adapter builder; it formats prices with the
     * currency from the stored application configuration.
     */
    private fun createSkuViewHolder(
        ctx: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate<Sku> {
        val priceFormatter = PriceFormatter(
            applicationLogger,
            analyticsLogger,
            applicationConfigLocalDataSource.applicationConfiguration.currency,
            ctx,
        )

        // Reading these proxy properties creates them on the view lifecycle scope, so this factory
        // must only run while a view exists.
        val addToCartProxy = addToCartViewModel
        val addToCartSideEffect: (AddToCartSideEffect) -> Unit = ::handleAddToCartSideEffect

        // The listener is unwrapped with !!, so a null listener throws here rather than leaving
        // cells without click handling.
        return SkuListingAdapter(
            context = ctx,
            inflater = inflater,
            torraNoProxy = favoritesViewModel,
            onClickListener = listener!!,
            onLongClickListener = ::onItemLongClick,
            adapterCellDataProvider = priceFormatter,
            renderImageUiCoordinator = SkuGalleryBinder(
                analyticsLogger = analyticsLogger,
                context = ctx,
            ),
            listingSkuCellComponentsFactory = CellDataSource { loadListingComponents() },
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = addToCartSideEffect,
        )
    }

    /**
     * Returning false leaves long presses unconsumed, so no long-press action is taken on cells.
     */
    private fun onItemLongClick(view: View): Boolean {
        return false
    }

    /**
     * Passed to CellDataSource as a lambda, so cells read the presenter's current components each
     * time instead of a copy taken when the adapter was built.
     */
    private fun loadListingComponents(): ListingSkuCellComponents {
        return listingComponents
    }

    /**
     * Cache behind favoritesViewModel; null until first access after a view is created and reset
     * in onDestroyView.
     */
    private var favoritesProxy: TorraNoProxy? = null

    /**
     * Bound to the view lifecycle scope, so first access must come after the view exists; each
     * view gets its own proxy, dropped in onDestroyView.
     */
    private val favoritesViewModel: TorraNoProxy
        get() = favoritesProxy ?: TorraNoProxy(
            scope = viewLifecycleOwner.lifecycleScope,
            userDataSource = userDataSource,
            session = session,
        ).also { favoritesProxy = it }

    private var cartProxy: AddToCartProxy? = null

    /**
     * Same rule as the favorites proxy: it is created with the current view's scope and is only
     * valid while that view exists.
     */
    private val addToCartViewModel: AddToCartProxy
        get() = cartProxy ?: AddToCartProxy(
            scope = viewLifecycleOwner.lifecycleScope,
            addToCartDataSource = CartRepositoryImpl(cartDataSource),
        ).also { cartProxy = it }

    /**
     * A getter, not a cached value: each access builds a new handler around the current cart proxy
     * and a fresh SkuApi from the provider.
     */
    private val addToCartInteractor: SkuCartDetailsHandler get() =
        SkuCartDetailsHandler(
            addToCartProxy = addToCartViewModel,
            skuDataSource = skuDataSourceProvider.get(),
        )

    /**
     * Lazy because fragmentFactory is assigned in onCreate; the first access has to come after
     * that or the lateinit read throws.
     */
    private val navigator: ContactLensesNavigator by lazy {
        ContactLensesNavigator(
            fragmentManager = childFragmentManager,
            fragmentFactory = fragmentFactory,
        )
    }

    private val secondaryNavigator: SizesAddToCartLauncher by lazy {
        SizesAddToCartLauncher(
            fragmentManager = childFragmentManager,
            fragmentFactory = fragmentFactory,
        )
    }

    /**
     * Built anew on every access and bound to viewLifecycleOwner, which throws when there is no
     * view, so analytics effects must arrive while the view exists.
     */
    private val actionNavigator: AddToCartTracker get() =
        AddToCartTracker(
            analyticsLogger = analyticsLogger,
            ticsRepository = ticsRepository,
            remoteConfig = remoteConfig,
            lifecycleOwner = viewLifecycleOwner,
        )

    /**
     * Routes each add-to-cart effect. Cart details are fetched in a coroutine on the fragment's
     * lifecycle scope with failures sent to showError; size and contact-lens choices open bottom
     * sheets through the child fragment manager.
     */
    private fun handleAddToCartSideEffect(effect: AddToCartSideEffect) {
        when (effect) {
            is RequestSkuCartDetails -> lifecycleScope.launch {
                addToCartInteractor.fetchCartDetails(
                    source = effect.source,
                    onError = ::showError,
                )
            }
            is RequestSizeSelection -> secondaryNavigator.openSizesBottomSheet(effect.source, effect.sizes)
            is RequestAssortmentsFilling -> navigator.openContactLenses(effect.source, effect.assortmentsGroup)
            is SendAnalyticsEvent -> actionNavigator.trackInteraction(effect.source, effect.type)
            is ShowError -> showError(effect.skzError)
        }
    }

    private fun observeViewModel() {
        // Collects from the proxy of the current view; since each new view gets a new proxy,
        // onViewCreated calls this again for every view.
        favoritesViewModel.collectSideEffects {
            // Drops effects once the fragment is detached, because the branches below call
            // requireContext and touch views.
            if (!isAdded) return@collectSideEffects
            when (it) {
                is TorraNoFailure -> showError(it.failure)
                is TorraNoAddition -> {
                    updateFavorite(
                        skuId = it.favorite.skuId,
                        favorite = it.favorite,
                    )

                    skuAnalytics.logFavoriteToggle(
                        id = it.skuId,
                        name = it.name,
                        added = true,
                        screenName = "sku/singleSku",
                    )
                }
                is NotLoggedIn -> {
                    skuAnalytics.logFavoriteToggle(
                        id = it.skuId,
                        name = it.name,
                        added = false,
                        screenName = "sku/recommendations",
                    )
                    requestLoginForFavorite(
                        TorraNoActionParams(
                            skuId = it.skuId,
                            image = it.image,
                            name = it.name,
                            categoryId = it.categoryId,
                            minPrice = it.minPrice,
                        ),
                    )
                }
                is TorraNoSelected -> skuAnalytics.logTorraNo(
                    context = requireContext(),
                    name = it.title,
                    skuId = it.skuKey,
                    categoryId = it.categoryId,
                    minPrice = it.minPrice,
                )
                is TorraNoDeletion -> {
                    // Clears the favorite on every listed item with that id before logging the
                    // removal.
                    unfavoriteSku(it.id)

                    skuAnalytics.logFavoriteToggle(
                        id = it.id,
                        name = it.name,
                        added = false,
                        screenName = "sku/singleSku",
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Clears the favorite on every adapter item whose baseObjectId matches and returns FAVORITE as
     * the change payload for a partial rebind.
     */
    fun unfavoriteSku(skuId: Long) {
        updateSkuById(skuId) { sku ->
            sku.favorite = null
            sku.isFavorited = false
            SkuActionType.FAVORITE
        }
    }

    /**
     * Counterpart of unfavoriteSku: stores the favorite and sets the flag on every matching item
     * through setFavorite.
     */
    fun updateFavorite(skuId: Long, favorite: Favorite) {
        updateSkuById(skuId) { setFavorite(favorite, it) }
    }

    private fun setFavorite(favorite: Favorite, sku: Sku): SkuActionType {
        sku.favorite = favorite
        sku.isFavorited = true
        return SkuActionType.FAVORITE
    }

    private fun requestLoginForFavorite(params: TorraNoActionParams) {
        // Uses the launcher registered in onCreate; params is captured in the callback, so
        // onLoginResult knows which SKU to favorite.
        LoginIntentBuilder.forActivity(
            activity,
            applicationLogger,
            false,
        ).launchForResult(loginBeforeFavoriteLauncher) { result ->
            onLoginResult(params, result)
        }
    }

    private fun onLoginResult(
        params: TorraNoActionParams,
        result: ActivityResult,
    ) {
        // Only a successful login replays the addition; a cancelled or failed login leaves the SKU
        // unfavorited with no further effect.
        if (result.resultCode == Activity.RESULT_OK) {
            favoritesViewModel.handleAction(
                key = params.skuId,
                action = AddTorraNo(params),
            )
        }
    }

    private fun showComments(socialCommentable: SocialCommentable) {
        BrireTorModalFragment.show(
            commentable = socialCommentable,
            fragmentManager = childFragmentManager,
        )
    }

    /**
     * Handles the result the comments modal posts under "comments.request"; Bundle.getInt returns
     * 0 when the count key is missing, so the bar would show zero.
     */
    private fun onCommentsCountChanged(requestKey: String, result: Bundle) {
        val commentCount = result.getInt("bundle.comments.count")
        postActionsLayoutDelegate.bindCommentsCount(commentCount)
    }

    /**
     * Wraps the name given by the favorite snackbar in a generic unexpected-error exception so it
     * goes through the normal error display.
     */
    private fun onLoadError(name: String) {
        showError(ApiException.unexpectedError(name))
    }

    /**
     * Spacing depends on layout and columns: a single-column gallery gets one margin_5 value, a
     * multi-column gallery gets margin_2 and margin_4, and every other layout gets margin_2. For
     * example, a gallery grid with 2 columns takes the second branch.
     */
    private fun configureItemDecoration(itemsInRow: Int) {
        val cellLayoutType = listingComponents.resolveLayoutType(requireContext())
        val spacing = when {
            itemsInRow == 1 && cellLayoutType is ListingSkuCellLayoutType.GalleryTile -> SpacingDecoration.Spacing.create(
                resources.getDimensionPixelSize(R.dimen.default_margin_5),
            )
            cellLayoutType is ListingSkuCellLayoutType.GalleryTile -> SpacingDecoration.Spacing.create(
                resources.getDimensionPixelSize(R.dimen.default_margin_2),
                resources.getDimensionPixelSize(R.dimen.default_margin_4),
            )
            else -> SpacingDecoration.Spacing.create(resources.getDimensionPixelSize(R.dimen.default_margin_2))
        }
        val decoration = SpacingDecoration(
            itemsInRow,
            spacing,
            false,
            resolveAffectedPosition = { it },
        )
        recyclerView.addItemDecoration(decoration)
    }

    /**
     * Scans every adapter item and applies the action to each one whose baseObjectId equals skuId,
     * so duplicates are all updated. Example: items A(5), B(7), C(5) with skuId 5 mutate positions
     * 0 and 2 and notify both with the returned payload; with no match nothing is notified.
     */
    private fun updateSkuById(
        skuId: Long,
        action: (Sku) -> SkuActionType,
    ) {
        val skuList = adapter.items
        val updated =
            skuList
                .withIndex()
                .filter { it.value.baseObjectId == skuId }
        updated.forEach { indexedValue: IndexedValue<Sku> ->
            val pos = indexedValue.index
            val sku = indexedValue.value
            val actionType: SkuActionType = action(sku)
            adapter.notifyItemChanged(pos, actionType)
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        // The column count is fixed when the layout manager is created, from whatever listing
        // components the presenter holds at that moment.
        return GridLayoutManager(requireContext(), calculateColumnsNumber())
    }

    override fun createPresenter(): FavoritePostListPresenter {
        return FavoritePostListPresenter(publicListDataSource, favoritesPostPresenterComponent)
    }

    override fun createAdapter(): ItemListAdapter<Sku> {
        // Uses this fragment in the default builder and createSkuViewHolder as the delegate for
        // every SKU cell.
        return SectionedItemAdapter
            .SectionedAdapterBuilder
            .createDefault<Sku>(requireContext(), this)
            .setDefaultFactoryDelegate(::createSkuViewHolder)
            .build()
    }

    override fun getListId(): Int {
        return R.id.list
    }

    override fun showFavoritePost(clickData: FavoritePostClickData) {
        postActionsLayoutDelegate.bindFavorite(clickData, this)
    }

    override fun showPostDetails(
        socialCommentable: SocialCommentable?,
        commentWebUrl: WebUrl?,
        favoriteSection: FavoriteSection?,
    ) {
        postActionsLayoutDelegate.bindComments(socialCommentable, this)
        postActionsLayoutDelegate.bindShare(commentWebUrl, this)
        // Wraps the favorite section in click data with position 1 so the action bar's favorite
        // control carries it as its tag for onClick.
        postActionsLayoutDelegate.bindFavorite(
            favoriteClickData = FavoritePostClickData(favoriteSection = favoriteSection, position = 1),
            onClickListener = this,
        )
    }

    /**
     * No load-more behavior: the whole list comes from a single loadData call.
     */
    override fun showLoadMore() {
        // ignore
    }

    override fun loadData() {
        // getLong returns 0 when the argument is missing, so a list without an id is requested as
        // id 0.
        val listId: Long = requireArguments().getLong("arg_public_list_id")
        // Runs on the view lifecycle scope, so a pending load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(listId)
        }
    }

    override fun setData(data: List<Sku>?) {
        // Null data is ignored; otherwise items are appended and the whole list is redrawn.
        data?.let {
            adapter.addItems(it)
            adapter.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.listing_name)?.text = arguments?.getString("arg_public_list_name")

            // The count comes from this batch only and is used both to pick the plural form and as
            // its format argument, so 1 item selects the singular string.
            val size = it.size
            view
                ?.findViewById<TextView>(R.id.listing_items_count)
                ?.text = resources.getQuantityString(
                    R.plurals.listing_fragment_header_filters_title,
                    size,
                    size,
                )
        }
    }

    /**
     * A SKU tag dispatches that SKU's action first; the id checks below then handle the action-bar
     * controls, which carry other tag types.
     */
    override fun onClick(v: View) {
        (v.tag as? Sku)?.let { sku ->
            dispatchDefault(this, agent, sku.action)
        }

        when (v.id) {
            // A favorite tag toggles the favorite through the presenter and returns at once;
            // without that tag, control falls out of the when with nothing done.
            R.id.action_fav_container -> {
                (v.tag as? FavoritePostClickData)?.let {
                    lifecycleScope.launch {
                        presenter.toggleFavorite(it)
                    }
                    return
                }
            }

            R.id.action_comments_container -> (v.tag as? SocialCommentable)?.let { showComments(socialCommentable = it) }

            // skzShare is only assigned in onResume, so this path relies on the fragment having
            // been resumed.
            R.id.action_share_container -> (v.tag as? WebUrl)?.let { url ->
                skzShare.shareUrl(
                    webUrl = url,
                    intentToShare = Intent(),
                )
            }
        }
    }

    /**
     * Order matters: fragmentFactory must be set before the lazy navigators are first used, and
     * the launcher is registered against the fragment lifecycle before it reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = this.agentFactory.createDispatcher()
        fragmentFactory = FragmentFactory(this)
        this.loginBeforeFavoriteLauncher =
            requireActivity().activityResultRegistry.registerContract(
                lifecycle,
                StartActivityForResult(),
            )
        // Listens on the child fragment manager, where the comments modal is shown, for the
        // updated comment count.
        childFragmentManager.setFragmentResultListener(
            "comments.request",
            this,
            ::onCommentsCountChanged,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_public_list, container, false)
    }

    /**
     * Dropping both proxies makes the next view build new ones on its own lifecycle scope instead
     * of reusing a scope that has ended.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        favoritesProxy = null
        cartProxy = null
    }

    /**
     * Pairs with onResume: the share helper is registered only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        skzShare.unregister()
    }

    override fun onResume() {
        super.onResume()

        analyticsLogger.logScreen("public_list", requireActivity())
        // A new helper is created on every resume and replaces the one unregistered in the
        // previous pause.
        skzShare = ShareHelper(requireContext()).also { it.register() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Skips reloading when the adapter already holds items, so a recreated view keeps the
        // loaded list.
        if (adapter.isEmpty()) {
            loadData()
        }

        // Must come after the layout manager exists, since its span count decides the decoration's
        // column count.
        configureItemDecoration(layoutManager.spanCount)

        postActionsLayoutDelegate =
            PostActionsViews
                .createHorizontal(
                    ActionBarBinding.bind(view.findViewById(R.id.listing_social_actions)),
                ).let { PostActionsBinder(it) }

        activityLauncher =
            requireActivity().activityResultRegistry.registerContract(
                lifecycle,
                StartActivityForResult(),
            )

        // Attaching the snackbar creates the favorites proxy on this view's scope if it does not
        // exist yet; load errors are routed through onLoadError.
        favoritesViewModel.attachFavoriteSnackBar(
            anchor = recyclerView,
            fragment = this,
            doOnError = ::onLoadError,
        )

        // Starts collecting last, after the snackbar and action bar are bound, so effects can
        // update views that already exist.
        observeViewModel()
    }
}
