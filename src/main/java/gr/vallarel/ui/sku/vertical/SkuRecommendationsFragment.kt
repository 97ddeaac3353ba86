/*
 * Shows a grid of skus recommended for one sku and keeps their favorite state in step with events
 * from a TorraNoProxy. The presenter is built from the fragment arguments, loads data in the
 * view's coroutine scope and hands the list back through setData. The column count and cell
 * spacing both follow the layout type that the presenter's listing components resolve to. onCreate
 * must run first, since it creates the dispatcher used by clicks and the launcher used for login.
 * onViewCreated then loads data if the adapter is empty, adds spacing and starts collecting
 * favorite events. A NotLoggedIn event opens login, and a successful login replays the add action.
 */
package gr.vallarel.ui.sku.vertical

import app.android.extensions.registerContract
import app.adapter.AdapterDelegate as ItemAdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.api.AuthSession
import app.fragment.BundleBuilder
import app.fragment.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import api.ConfigurationStore
import api.SkuApi
import api.UserApi as UserDataSource
import gr.vallarel.ui.common.decorations.GridSpacingItemDecoration
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import favorite.sku.state.NotLoggedIn
import favorite.sku.state.AddTorraNo
import torrano.TorraNoActionParams
import torrano.TorraNoProxy
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.analytics.ClickTracker
import gr.vallarel.utils.analytics.FavoriteAnalytics
import gr.vallarel.ui.sku.vertical.SkuAnalyticsLogger
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.login.launch.LoginIntentBuilder
import app.navigation.dispatch as navigate
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType
import vallarel.sdk.router.GoToSku
import app.listing.sku.CellDataSource as SkuCellComponentsProvider
import app.listing.sku.SkuListingAdapter as SkuCellDelegate
import app.listing.sku.resolveLayoutType
import app.listing.sku.SkuListingAdapter
import sku.vertical.presentation.SkuRecommendationsPresenter
import sku.vertical.presentation.SkuRecommendationsView
@AndroidEntryPoint
class SkuRecommendationsFragment :
    HiltSkuVerticalGenericFragment<SkuRecommendationsView, SkuRecommendationsPresenter, Sku>(),
    SkuRecommendationsView,
    View.OnClickListener {

    companion object {
        /**
         * createPresenter reads both argument keys back, and onClick reads the sku id again, so
         * the fragment should be built through this method.
         */
        fun create(skuId: Long, type: RecommendationsType): SkuRecommendationsFragment {
            return SkuRecommendationsFragment()
                .apply {
                    arguments = bundleOf {
                        it.put("arg_sku_id", skuId)
                            .put("arg_recommendations_type", type)
                    }
                }
        }
    }

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate, before any click can reach onClick, which navigates through it.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var skuAnalyticsLogger: SkuAnalyticsLogger

    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>

    @Inject
    lateinit var userDataSourceProvider: Provider<UserDataSource>

    @Inject
    lateinit var userDataSource: UserDataSource

    @Inject
    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    @Inject
    lateinit var applicationLogger: EventLogger

    /**
     * Registered in onCreate, so it exists before a NotLoggedIn event can launch login through it.
     */
    private lateinit var loginBeforeFavoriteLauncher: ContractLauncher<Intent, ActivityResult>

    private val skuAnalytics by lazy { FavoriteAnalytics(analyticsLogger, "sku") }

    /**
     * This field is paired with torraNoProxyInstance and records which view lifecycle owner the
     * cached proxy was built for.
     */
    private var torraNoProxyOwner: LifecycleOwner? = null

    private var torraNoProxyInstance: TorraNoProxy? = null

    /**
     * The proxy is created on access because it needs viewLifecycleOwner, which exists only once
     * the view is created, and it is rebuilt whenever the view lifecycle owner changes.
     */
    private val torraNoProxy: TorraNoProxy
        get() {
            val owner = viewLifecycleOwner
            val current = torraNoProxyInstance
            // The owner is compared by identity. A recreated view has a new viewLifecycleOwner, so
            // it gets a fresh proxy bound to its own lifecycleScope. Reading viewLifecycleOwner
            // while no view exists throws.
            if (current != null && torraNoProxyOwner === owner) return current
            return TorraNoProxy(
                owner.lifecycleScope,
                userDataSource,
                session
            ).also {
                torraNoProxyInstance = it
                torraNoProxyOwner = owner
            }
        }

    private val listingComponents: ListingSkuCellComponents
        get() {
            // This getter is read on every access rather than cached, so the column count, the
            // spacing and the cells all see the presenter's current components.
            return presenter.components
        }

    override fun showLoadMore() {
        // No load more for recommendations.
    }

    override fun getListId(): Int = R.id.list

    override fun createPresenter(): SkuRecommendationsPresenter {
        val skuId = requireArguments().getLong("arg_sku_id")
        val recommendationsType =
            requireArguments().getParcelable<RecommendationsType>("arg_recommendations_type")!!.value
        return SkuRecommendationsPresenter(skuId, recommendationsType, skuDataSourceProvider.get())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()

        loginBeforeFavoriteLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sku_recommendations, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back to the screen counts as a new screen view.
        analyticsLogger.logScreen("sku/recommendations", requireActivity())
    }

    override fun loadData() {
        // The launch runs in the view lifecycle scope, so destroying the view cancels a load that
        // is still in flight.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        val cols = getColumnCount()

        return GridLayoutManager(requireContext(), cols)
    }

    override fun createAdapter(): ItemListAdapter<Sku> {
        // The builder gets this fragment as its click listener. Each sku cell is built by
        // createSkuAdapter.
        val adapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createDefault<Sku>(requireContext(), this)
            .setDefaultFactoryDelegate { context, inflater, listener ->
                createSkuAdapter(context, inflater, listener)
            }
            .build()
        return adapter
    }

    /**
     * Builds the sku cell delegate of the list
     */
    private fun createSkuAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): ItemAdapterDelegate<Sku> {
        return SkuCellDelegate(
            context,
            inflater,
            listener!!,
            torraNoProxy,
            View.OnLongClickListener { false },
            PriceFormatter(
                applicationLogger,
                analyticsLogger,
                applicationConfigLocalDataSource.applicationConfiguration.currency,
                context
            ),
            SkuGalleryBinder(analyticsLogger, context),
            SkuCellComponentsProvider { listingComponents }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading happens only when the adapter has no items. A view that is recreated while items
        // are still held skips the fetch.
        if (adapter.isEmpty) {
            loadData()
        }

        // spanCount equals getColumnCount, because createLayoutManager built the grid from it.
        setupItemDecoration(layoutManager.spanCount)

        observeEvents()
    }

    override fun setData(data: List<Sku>?) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Meta counts are ignored on this screen.
     */
    override fun reportMetaCount(meta: Meta?) {
    }

    /**
     * Reacts to the favorite events of the skus
     */
    private fun observeEvents() {
        torraNoProxy.collectSideEffects {
            // The fragment may already be detached when an event arrives, and the branches call
            // requireContext, which would throw then.
            if (isAdded.not()) return@collectSideEffects

            when (it) {
                is TorraNoSelected -> {
                    skuAnalytics.also { analytics ->
                        analytics.logTorraNo(
                            requireContext(),
                            it.name,
                            it.skuId,
                            it.categoryId,
                            it.minPrice
                        )
                    }
                }
                is TorraNoAddition -> {
                    val favorite = it.favorite

                    // Every list item with this sku id is updated, not just the first match.
                    setFavoriteById(favorite.skuId, favorite)

                    skuAnalytics.also { analytics ->
                        analytics.logFavoriteToggle(it.skuId, it.name, true, "sku/singleSku")
                    }
                }
                is TorraNoDeletion -> {
                    clearFavoriteById(it.skuId)

                    skuAnalytics.also { analytics ->
                        analytics.logFavoriteToggle(
                            it.skuId, it.name, false, "sku/singleSku"
                        )
                    }
                }
                is TorraNoFailure -> {
                    showError(it.error)
                }
                is NotLoggedIn -> {
                    // A favorite toggle with the value false is logged before login is asked for.
                    skuAnalytics.also { analytics ->
                        analytics.logFavoriteToggle(it.skuId, it.name, false, "sku/recommendations")
                    }

                    // The params carry enough data to rebuild an AddTorraNo action once login
                    // succeeds.
                    launchLoginForFavorite(TorraNoActionParams(it.skuId, it.image, it.name, it.categoryId, it.minPrice))
                }
                else -> Unit
            }
        }
    }

    /**
     * Marks the sku as favorite
     */
    private fun setFavorite(favorite: Favorite, sku: Sku): SkuActionType {
        sku.favorite = favorite
        sku.isFavorited = true

        // The returned type is passed to notifyItemChanged as the change payload, which lets the
        // cell rebind only its favorite state.
        return SkuActionType.FAVORITE
    }

    /**
     * Removes the favorite mark of the sku
     */
    private fun clearFavorite(sku: Sku): SkuActionType {
        sku.favorite = null
        sku.isFavorited = false

        // This returns the same payload as setFavorite, so adding and removing a favorite reach
        // the cell the same way.
        return SkuActionType.FAVORITE
    }

    /**
     * Asks for login and repeats the favorite action after a successful one
     */
    private fun launchLoginForFavorite(params: TorraNoActionParams) {
        LoginIntentBuilder.forActivity(
            activity,
            applicationLogger,
            false
        ).launchForResult(loginBeforeFavoriteLauncher) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK replays the addition. It goes through the current proxy, whose
                // result is then delivered to observeEvents. A cancelled login does nothing.
                torraNoProxy.handleAction(params.skuId, AddTorraNo(params))
            }
        }
    }

    /**
     * Adds the clicked item params of the recommendation
     */
    private fun BundleBuilder.putItemParams(sku: Sku): BundleBuilder {
        // These keys make up the parameters of the recommendation click event that onClick sends.
        return put("item_id", sku.id)
            .put("item_name", sku.name)
            .put("screen_name", "sku/recommendations")
    }

    /**
     * Updates the matching skus and refreshes their items
     */
    private fun updateSkus(skuId: Long, updateBlock: (Sku) -> SkuActionType) {
        // withIndex runs before filter, so the indexes stay adapter positions. For ids [5, 7, 5]
        // and skuId 5, the block runs and notifies at positions 0 and 2.
        adapter.items
            .withIndex()
            .filter { (_, sku) -> sku.id == skuId }
            .forEach { (pos, sku) ->
                val type = updateBlock(sku)
                adapter.notifyItemChanged(pos, type)
            }
    }

    /**
     * Sets favorite flag
     */
    fun setFavoriteById(skuId: Long, favorite: Favorite) {
        updateSkus(skuId) {
            setFavorite(favorite, it)
        }
    }

    /**
     * Clears favorite flag
     */
    fun clearFavoriteById(skuId: Long) {
        updateSkus(skuId) {
            clearFavorite(it)
        }
    }

    override fun onClick(v: View) {
        // Only views tagged with a Sku count as cell clicks. Any other click on this listener is
        // ignored.
        if (v.tag !is Sku) {
            return
        }

        val sku = v.tag as Sku
        // If the argument is missing, -1 is sent to the click tracker.
        val containerInt = requireArguments().getLong("arg_sku_id", -1L)

        ClickTracker(skuAnalyticsLogger).trackRecommendationClick(containerInt, sku, "sku")

        analyticsLogger.trackEventWithParams(
            "sku_previews_recommendation_click",
            bundleOf { it.putItemParams(sku) }
        )

        navigate(agent, GoToSku(sku.id))
    }

    private fun setupItemDecoration(recyclerColumnsNumber: Int) {
        val components = listingComponents

        val type = components.resolveLayoutType(requireContext())
        // A single-column gallery tile layout uses uniform default_margin_5 spacing. A gallery
        // tile layout with more columns uses default_margin_2 and default_margin_4. Every other
        // layout uses uniform default_margin_2.
        val spacing = if (recyclerColumnsNumber == 1 && type is ListingSkuCellLayoutType.GalleryTile) {
            GridSpacingItemDecoration.Spacing.uniform(
                resources.getDimensionPixelSize(R.dimen.default_margin_5)
            )
        } else if (type is ListingSkuCellLayoutType.GalleryTile) {
            GridSpacingItemDecoration.Spacing.of(
                resources.getDimensionPixelSize(R.dimen.default_margin_2),
                resources.getDimensionPixelSize(R.dimen.default_margin_4)
            )
        } else {
            GridSpacingItemDecoration.Spacing.uniform(
                resources.getDimensionPixelSize(R.dimen.default_margin_2)
            )
        }

        // A new decoration is added on every onViewCreated. The identity positionMapper passes
        // adapter positions through to the decoration unchanged.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(recyclerColumnsNumber, spacing, false, positionMapper = { it })
        )
    }

    private fun getColumnCount(): Int {
        val items = listingComponents

        val itemLayout = items.resolveLayoutType(this.requireContext())
        // Line is matched by equality and GalleryTile by type. Any other layout type falls back to
        // the tiles column count.
        val cols = when (itemLayout) {
            ListingSkuCellLayoutType.Line -> {
                resources.getInteger(R.integer.lines_number_of_columns)
            }
            is ListingSkuCellLayoutType.GalleryTile -> {
                resources.getInteger(R.integer.gallery_tiles_number_of_columns)
            }
            else -> {
                resources.getInteger(R.integer.tiles_number_of_columns)
            }
        }

        return cols
    }
}
