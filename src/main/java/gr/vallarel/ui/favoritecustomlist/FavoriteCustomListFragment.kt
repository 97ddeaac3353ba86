/*
 * Shows the favorites of one list in a single-column grid, filling a sectioned adapter from a
 * presenter and putting a title header in front of custom lists. onCreate reads the list from the
 * host activity's intent and keeps it in the view model, where setData, removeItemAt and
 * createHeaderDelegate read it later. Deletions arrive two ways: as side effects collected in
 * observeEvents, and as an activity result from an opened item. Both end in removeFavoriteBySkuId.
 * Before saving, the items are copied into the view model, and onViewCreated replays them instead
 * of reloading.
 */
package gr.vallarel.ui.favoritecustomlist

import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter as BaseAdapterDelegateRecyclerViewAdapter
import app.adapter.HeaderAdapterDelegate
import app.adapter.ItemListAdapter
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiException
import app.api.AuthSession
import com.niobiumlabs.android.apps.vallarel.R
import customtabs.CustomTabsHelper as CustomTabsWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentCustomFavoritesBinding
import app.ui.decoration.EdgeMarginViewTypeDecoration
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import app.favorites.adapters.FavoritesAdapter
import favoritesadapters.FavoritesHeaderDelegate
import app.favorites.custom.FavoriteCustomPresenter
import app.favorites.custom.FavoriteCustomView
import torrano.TorraNoProxy
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.analytics.ClickTracker
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import listingcell.CellComponent
import listingcell.ScreenType as ListingScreen
import navigation.dispatch
import app.screen.base.SensitiveCategoryDialog2
import app.ui.ActivityHandler
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.RemoteConfig
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import app.listing.sku.CellDataSource
import app.listing.sku.SkuListingAdapter
import api.UserApi
import api.UserStore as UserDataRepository
import app.fragment.BundleBuilder
import app.fragment.viewBinding

@AndroidEntryPoint
class FavoriteCustomListFragment : HiltFavoriteCustomListFragment<FavoriteCustomView, FavoriteCustomPresenter, Favorite>(),
    FavoriteCustomView, View.OnLongClickListener {

    private val binding by viewBinding(FragmentCustomFavoritesBinding::bind)

    /**
     * Scoped to this fragment through viewModels(), so favoriteList and the saved items outlive a
     * view being destroyed and recreated.
     */
    private val viewModel: FavoriteListViewModel by viewModels()

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    @Inject
    lateinit var crashReporter: EventLogger

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var userDataSource: UserApi

    @Inject
    lateinit var customTabsWrapper: CustomTabsWrapper

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Built in onCreate from agentFactory, so openSkuInAgent can only run after onCreate.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var userDataRepositoryProvider: Provider<UserDataRepository>

    @Inject
    lateinit var renderUiCoordinatorProvider: Provider<SkuGalleryBinder>

    @Inject
    lateinit var adapterCellDataProvider: Provider<PriceFormatter>

    @Inject
    lateinit var sensitiveCategorySkuHandler: SensitiveCategoryDialog2

    @Inject
    lateinit var session: AuthSession

    /**
     * Removes one row and notifies only that position, so the rest of the list keeps its scroll
     * and animations.
     */
    private fun removeItemAt(index: Int) {
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)

        if (adapter.isEmpty) {
            hideProgress()
        }

        // For a custom list, the header sits at position 0, so a count of 1 left after removal
        // means only the header remains. For example, a header plus 1 favorite is 2 rows, and
        // removing index 1 leaves 1, so the header is cleared as well.
        if (viewModel.favoriteList!!.isCustom &&
            adapter.itemCount == 1
        ) {
            adapter.clearItems()
            adapter.notifyItemRemoved(0)
            hideProgress()
        }
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Cleared in onDestroyView, so the next view's first read of presenterLazy builds a new proxy
     * on that view's scope.
     */
    private var presenterProxy: TorraNoProxy? = null

    /**
     * This is created on first use for each view with viewLifecycleOwner's scope, so it must first
     * be touched while a view exists. Its coroutines then end with that view.
     */
    private val presenterLazy: TorraNoProxy
        get() = presenterProxy ?: TorraNoProxy(
            viewLifecycleOwner.lifecycleScope,
            userDataSource,
            session,
        ).also { presenterProxy = it }

    /**
     * Touches presenterLazy, so it must run while a view exists; onViewCreated calls it. Events
     * that arrive after the fragment is detached are dropped, since the handlers need the activity
     * and the adapter.
     */
    private fun observeEvents() {
        presenterLazy.collectSideEffects { event ->
            if (!isAdded) return@collectSideEffects

            when (event) {
                is TorraNoSelected -> {
                    // A selection only logs analytics with the item's name and id; the list is
                    // left unchanged.
                    analyticsLogger.trackEventWithExtras(
                        AnalyticsEvent(
                            "favorite_click",
                            "favorites",
                            "favorite/clear",
                            event.skuId.toString(),
                        ),
                        BundleBuilder.build(
                            { it.putString("item_name", event.name) },
                            { it.putLong("item_id", event.skuId) },
                        ),
                    )
                }

                is TorraNoDeletion -> {
                    removeFavoriteBySkuId(event.skuId)
                }

                is TorraNoFailure -> {
                    showError(event.error)
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns true only for a non-null SKU that has the marketplace attribute while the remote
     * flag is on. In that case it logs a marketplace click and opens the item. On false, onClick
     * logs an ordinary SKU click and opens it itself.
     */
    private fun tryOpenMarketplace(sku: Sku?): Boolean {
        sku ?: return false

        if (sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_MARKETPLACE_PRODUCT) &&
            remoteConfig.isEnabled("enableMarketplaceScreen")
        ) {
            ClickTracker(analyticsLogger).trackMarketplaceClick(sku)
            openSkuInAgent(sku)
            return true
        }

        return false
    }

    /**
     * Resetting pagination before loadData makes the presenter request the first page again
     * instead of the next one after the cleared rows.
     */
    private fun clearAndReload() {
        this.adapter.items.clear()
        this.adapter.notifyDataSetChanged()
        presenter.resetPagination()
        loadData()
    }

    /**
     * Leaves the adapter empty without loading; refreshData pairs it with loadData.
     */
    private fun resetAdapter() {
        this.presenter.resetPagination()
        this.adapter.clearItems()
        this.adapter.notifyDataSetChanged()
    }

    private fun setupSwipeRefresh() {
        val binding = binding

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.gplus_color_1,
            R.color.gplus_color_2,
            R.color.gplus_color_3,
            R.color.gplus_color_4,
        )

        // Runs the refresh only while the layout reports refreshing. It then turns the spinner off
        // right away, so the progress indicator shows loading instead.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (!binding.swipeRefreshLayout.isRefreshing) return@setOnRefreshListener
            refreshData()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Looks for the SKU only among the rows from the first visible position up to the last visible
     * one. When nothing is on screen, both positions are -1 and the range is empty. Example: with
     * rows 3 to 7 visible, a match at 5 calls removeItemAt(5). A favorite at 20, or none at all,
     * falls back to clearAndReload, so the deletion still shows.
     */
    private fun removeFavoriteBySkuId(skuId: Long) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        var removedIndex = -1
        var removedItem: Favorite? = null
        for (i in first until last) {
            if (this.adapter.getItem(i).skuId == skuId) {
                removedIndex = i
                removedItem = this.adapter.getItem(removedIndex)
                break
            }
        }

        if (removedItem == null) {
            clearAndReload()
            return
        }

        removeItemAt(removedIndex)
    }

    private fun openSkuInAgent(sku: Sku?) {
        sku ?: return
        // Intents that the action needs are started for a result, so onActivityResult can learn of
        // a deletion made on the opened screen.
        dispatch(this, agent, sku.action) { startIntentForResult(it) }
    }

    private fun startIntentForResult(intent: Intent) {
        // 105 is the request code that onActivityResult checks.
        startActivityForResult(intent, 105)
    }

    private fun refreshData() {
        resetAdapter()
        loadData()
    }

    /**
     * Reads presenterLazy, so the adapter must build this delegate while a view exists. The price
     * formatter and gallery binder come from their providers each time a delegate is built.
     */
    private fun createCellDelegate(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener,
    ): AdapterDelegate<Favorite> {
        // The lambda calls createCellComponents every time the data source asks, so each call gets
        // a fresh components object.
        val cellComponentsCreator = CellDataSource { createCellComponents() }
        val onLongClickListener = View.OnLongClickListener { v -> isLongClickIgnored(v) }
        val cellDataProvider = adapterCellDataProvider.get()
        val renderUiCoordinator = renderUiCoordinatorProvider.get()
        val skuListingAdapter = SkuListingAdapter(
            context,
            inflater,
            this,
            presenterLazy,
            onLongClickListener,
            cellDataProvider,
            renderUiCoordinator,
            cellComponentsCreator,
        )

        return FavoritesAdapter(context, inflater, onClickListener, skuListingAdapter)
    }

    /**
     * Every cell uses the line layout on both screen types and shows the favorite, ratings and
     * shops components.
     */
    private fun createCellComponents(): ListingSkuCellComponents {
        val components = ListingSkuCellComponents()
        components.setLayoutType(ListingScreen.NARROW, ListingSkuCellLayoutType.Line)
        components.setLayoutType(ListingScreen.WIDE, ListingSkuCellLayoutType.Line)
        components.addComponent(CellComponent.FAVORITE)
        components.addComponent(CellComponent.RATINGS)
        components.addComponent(CellComponent.SHOPS)

        return components
    }

    private fun isLongClickIgnored(v: View): Boolean {
        return false
    }

    private fun createHeaderDelegate(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): HeaderAdapterDelegate<Favorite> {
        // The builder must pass a listener; a null one throws here.
        val clickListener = listener!!
        // Requires favoriteList to have been read from the intent in onCreate.
        val title = viewModel.favoriteList!!.name
        return FavoritesHeaderDelegate(context, inflater, clickListener, title)
    }

    override fun reportMetaCount(meta: Meta?) {
        super<HiltFavoriteCustomListFragment>.reportMetaCount(meta)
    }

    override fun loadData() {
        // Launched in the view's scope, so a load still running when the view is destroyed is
        // cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(viewModel.favoriteList)
        }
    }

    override fun createPresenter(): FavoriteCustomPresenter {
        return FavoriteCustomPresenter(userDataSource)
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, SPAN_COUNT)
    }

    override fun createAdapter(): ItemListAdapter<Favorite> {
        // Rows use the default factory, and the header that setData adds through addDefaultHeader
        // uses the header factory. The fragment is passed as the click listener, so taps reach
        // onClick.
        val builder = BaseAdapterDelegateRecyclerViewAdapter.SectionedAdapterBuilder
            .createWithClass(
                requireContext(),
                this,
                Favorite::class.java,
            )
            .setDefaultFactoryDelegate { context, inflater, listener ->
                createCellDelegate(
                    context,
                    inflater,
                    listener,
                )
            }
            .setHeaderFactory { context, inflater, listener ->
                createHeaderDelegate(
                    context,
                    inflater,
                    listener,
                )
            }

        return builder.build()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideProgress() {
        // The empty-state text is shown only when the session has expired and hidden otherwise.
        // The spinner is hidden in every case.
        emptyStateText?.visibility = if (session.isExpired()) View.VISIBLE else View.GONE
        progressIndicator.hide()
    }

    override fun setData(data: List<Favorite>) {
        val itemCount = adapter.itemCount

        // The header is inserted before the items so it stays at position 0. Only custom lists get
        // one, once on an empty adapter, which matches the header cleanup in removeItemAt.
        if (viewModel.favoriteList!!.isCustom && itemCount == 0) {
            (adapter as BaseAdapterDelegateRecyclerViewAdapter<*>).addDefaultHeader(0, emptyArray())
        }

        adapter.addItems(data)
        // The inserted range starts at the old count. Example: on a custom list's first page, the
        // count is 0, the header is added, and then 10 items, so the range is (0, 11). A later
        // page of 10 gives (11, 10).
        adapter.notifyItemRangeInserted(itemCount, adapter.itemCount - itemCount)
        showContent()

        if (adapter.isEmpty) {
            hideProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before anything else so clicks can open items as soon as the view exists.
        agent = agentFactory.createDispatcher()

        savedInstanceState?.let { presenter.restoreState(it) }

        val intent = requireActivity().intent
        // If the activity's intent lacks the extra, this is null, and the later `!!` reads in
        // setData, removeItemAt and createHeaderDelegate throw.
        viewModel.favoriteList =
            IntentCompat.getParcelableExtra(intent, "favorite_list", FavoriteList::class.java)
        presenter.favoriteList = viewModel.favoriteList
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 105 with the deletion action is handled. A
        // successful result must carry an intent, since data is read with `!!`.
        if (requestCode == 105 &&
            resultCode == Activity.RESULT_OK
        ) {
            if ("gr.vallarel.action.FAVORITE_DELETED" == data!!.action) {
                // A missing id becomes -1, which matches no row and falls back to clearAndReload.
                removeFavoriteBySkuId(data.getLongExtra("abstract_sku_id", -1))
            }
        }
    }

    override fun onClick(v: View) {
        // A view with no adapter position reports a generic error instead of opening anything.
        val pos = findPosition(v)
        if (pos == -1) {
            showError(ApiException.unexpectedError(getString(R.string.error_generic)))
            return
        }

        val favorite = adapter.getItem(pos)
        // Censored items only show the sensitive-category dialog; nothing is logged or opened.
        if (favorite.mobileAppCensored) {
            sensitiveCategorySkuHandler.show(requireContext())
            return
        }

        // Image taps log an extra event before the shared click tracking below.
        if (v.id == R.id.listing_cell_image) analyticsLogger
            .trackEvent(
                "favorites",
                "skuImage/click",
                favorite.skuId.toString(),
            )

        if (tryOpenMarketplace(favorite.sku)) return

        ClickTracker(analyticsLogger).trackSkuClick(favorite.sku)
        openSkuInAgent(favorite.sku)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_custom_favorites,
            container,
            false,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the proxy lets its coroutines end with this view and makes the next view build
        // a new one.
        presenterProxy = null
        customTabsWrapper.setConnectionCallback(null)
    }

    /**
     * Only long presses on the cell image are handled; other views return false so the default
     * handling applies.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.listing_cell_image) {
            if (findPosition(v) == -1) return false
            val favorite = adapter.getItem(findPosition(v))
            analyticsLogger.trackEvent(
                "favorites",
                "skuImage/long_click",
                favorite.skuId.toString(),
            )

            // Forwards the press to the image's grandparent, which the cast requires to be a
            // ConstraintLayout, so the item opens as if the cell had been tapped.
            onClick(v.parent.parent as ConstraintLayout)
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()

        // Both events are logged on every resume, including a return from an opened item.
        analyticsLogger.logSimpleEvent("favorites_loaded")
        analyticsLogger.logScreenView("favorite_lists/favorites", requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the adapter's current items for onViewCreated to replay when the view is
        // recreated with saved state.
        viewModel.items = adapter.items
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, paired with the connection callback cleared in onDestroyView.
        customTabsWrapper.unbindService(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.default_margin_2)
        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                horizontalMargin,
                EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(false),
            ),
        )

        // This is the first read of presenterLazy for this view, so the proxy is built on the new
        // view's scope.
        observeEvents()
        setupSwipeRefresh()

        // A fresh start loads from the presenter. A recreated view replays the saved items through
        // setData, which adds the header again because the adapter starts empty.
        if (savedInstanceState == null) {
            loadData()
            return
        }

        val list = viewModel.items
        setData(list)
    }

    override fun showError(error: ApiException?) {
        when (error?.code) {
            // An invalid grant finishes the activity and returns before super.showError, so no
            // error is shown.
            ApiException.ErrorCode.OAUTH2_INVALID_GRANT_ERROR -> {
                requireActivity().finish()
                return
            }
            ApiException.ErrorCode.FAVORITE_NOT_FOUND -> {
                // A missing favorite reloads the whole list; super.showError still runs afterward.
                clearAndReload()
            }

            ApiException.ErrorCode.NO_RESULTS -> {
                appErrorHandler.handle(activity, ApiException.noResults())
            }

            else -> {
                // No op
            }
        }

        super.showError(error)
    }

    companion object {
        /**
         * One span gives a single column. The grid manager is still what removeFavoriteBySkuId
         * casts to when it finds the visible positions.
         */
        private const val SPAN_COUNT = 1

        /**
         * Takes no arguments; the list comes from the host activity's intent in onCreate.
         */
        fun create(): FavoriteCustomListFragment {
            return FavoriteCustomListFragment()
        }
    }
}
