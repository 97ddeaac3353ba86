/*
 * Shows one category's content sections in a grid list, where each section type is drawn by its
 * own adapter delegate and clicks in every section are routed through navigateTo. On a fresh view
 * the presenter loads the sections, and setData appends them to the adapter. When a saved list
 * exists, it is put back without a new load. The shared loader reports favorite added, removed and
 * failed events, which flip favorite rows or show the error state. When the activity-scoped view
 * model reports the promo banner as shown, banner rows are stripped from the list. onViewCreated
 * must create the dispatcher and the loader before building the adapter, because the delegates and
 * navigation read both.
 */
package gr.vallarel.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.CategoryApi
import api.ConfigurationStore
import api.NotificationApi
import api.UserApi
import app.adapter.PromoBannerSectionAdapterDelegate
import app.adapter.SectionedItemAdapter
import app.api.ApiException
import app.api.AuthSession
import app.categories.adapters.StackedCardsDelegate as CategoryBannerAdapterDelegate
import app.categories.adapters.LogoSliderAdapter as CategoryFooterAdapterDelegate
import app.categories.adapters.VerticalItemsDelegate as CategoryRowAdapterDelegate
import app.categories.adapters.IndividualCardsDelegate as CategoryTitleAdapterDelegate
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import app.home.adapters.ContentSectionNavBoxAdapterDelegate
import app.home.adapters.updateFavoriteState
import app.navigation.dispatch
import app.screen.base.PromoBannerViewModel
import app.sections.adapter.SectionFooterAdapterDelegate
import app.sections.adapter.TitleDelegate as SectionHeaderAdapterDelegate
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ComposeSheetListBinding as FragmentCategoriesBinding
import androidx.core.os.BundleCompat
import javax.inject.Provider
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorites.snackbar.attachFavoriteSnackBar
import torrano.TorraNoProxy
import gr.vallarel.ui.fenlatra.presentation.GlobalCategoryNavigationBottomSheet
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.ViewUtils
import java.util.Locale
import promobanner.setPromoBannerContent
import promobanner2.PromoBannerUiData
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoBanner
import vallarel.sdk.router.GlobalNavigationDrawerMenu
import vallarel.sdk.router.RouteKey
import ui.categories.CategoriesSectionsPresenter
import ui.categories.CategoriesSectionsView
import kotlinx.coroutines.launch

class CategoriesFragment : FragmentBase<CategoriesSectionsView, CategoriesSectionsPresenter>(), CategoriesSectionsView,
    View.OnClickListener {

    private val binding: FragmentCategoriesBinding by viewBinding(FragmentCategoriesBinding::bind)

    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var applicationConfigProvider: Provider<NotificationApi>

    lateinit var applicationLogger: EventLogger

    lateinit var contentSectionAnalyticsLogger: HomeAnalyticsLogger

    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated, so any navigateTo call before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher

    lateinit var session: AuthSession

    lateinit var userDataSource: UserApi

    lateinit var categoryDataSource: CategoryApi

    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    /**
     * Created in onViewCreated because it needs viewLifecycleOwner, which changes with each view.
     * Reading it before onViewCreated throws.
     */
    private lateinit var sectionsLoader: TorraNoProxy

    /**
     * Set on the outer list and also handed to the horizontal shelf delegate, so nested rows can
     * reuse each other's views.
     */
    lateinit var viewPool: RecyclerView.RecycledViewPool

    /**
     * Scoped to the activity, so the promo-banner-shown flag outlives this fragment's view and is
     * shared with other fragments in the same activity.
     */
    private val viewModel: PromoBannerViewModel by activityViewModels()

    /**
     * The argument is read on first access, which is in createPresenter or onViewCreated,
     * whichever runs first.
     */
    private val category: Category by lazy { readCategoryArgument() }

    /**
     * Built in setupRecyclerView; removePromoBanners, setData and onSaveInstanceState all read it,
     * so they need the view to have been created first.
     */
    private lateinit var adapter: SectionedItemAdapter<ContentSection>

    private fun readCategoryArgument(): Category = BundleCompat.getParcelable(
        requireArguments(), "arg_category", Category::class.java
    ) ?: throw IllegalStateException("Category is missing. Make sure to pass the listing category.")

    /**
     * Bound to the view lifecycle scope, so its coroutines are cancelled when the view is
     * destroyed.
     */
    private fun createSectionsLoader() =
        TorraNoProxy(viewLifecycleOwner.lifecycleScope, userDataSource, session)

    /**
     * Sheet selections go straight to the dispatcher rather than through navigateTo, so they never
     * reopen a sheet.
     */
    private fun showComposeSheet(categoryNavigationUrl: ApiDefinedRequest) {
        GlobalCategoryNavigationBottomSheet(categoryNavigationUrl) {
            dispatch(agent, it)
        }.show(binding.composeSheetHost)
    }

    private fun observeSectionsState() {
        sectionsLoader.collectSideEffects {
            // Effects can arrive after the fragment is detached; touching the adapter or binding
            // then would fail.
            if (isAdded.not()) return@collectSideEffects

            // An addition carries the whole favorite and uses its skuId, while a deletion carries
            // only the id.
            when (it) {
                is TorraNoAddition -> adapter.updateFavoriteState(it.favorite.skuId, true)

                is TorraNoDeletion -> adapter.updateFavoriteState(it.id, false)

                is TorraNoFailure -> showError(it.failure)
                else -> Unit // NOP
            }
        }
    }

    private fun removePromoBanners() {
        if (!isAdded) return

        val existingItems = adapter.items
        // Example: items [Header, Banner, Row, Banner] give cleaned [Header, Row] and removed
        // indexes [1, 3]; the notifications then go out for 3 and then 1.
        val cleanedItems = existingItems.filterNot { it is ContentSectionPromoBanner }

        // When no banner is present, the list is left untouched and no notifications are sent.
        if (cleanedItems.size < existingItems.size) {
            val removedIndexes = existingItems.indices.filter { existingItems[it] is ContentSectionPromoBanner }
            adapter.setItems(cleanedItems)

            // Notify from the end so that earlier removals do not shift the later indexes.
            for (idx in removedIndexes.reversed()) adapter.notifyItemRemoved(idx)
        }
    }

    private fun setupRecyclerView() {
        // Created once per view with the configured currency and shared by every horizontal shelf.
        val priceFormatter = PriceFormatter(
            applicationLogger,
            contentSectionAnalyticsLogger,
            applicationConfigLocalDataSource.applicationConfiguration.currency,
            requireContext()
        )

        // Each delegate is keyed by a negative view type, and any unmatched type falls back to the
        // section footer delegate. The horizontal shelf reads session.isExpired() only once, when
        // its delegate is created, not on each bind.
        adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ContentSection>(context, this)
            .addFactoryDelegate(-20022023) { context, layoutInflater, _ ->
                SectionHeaderAdapterDelegate(context, layoutInflater)
            }
            .addFactoryDelegate(-20022022) { context, layoutInflater, _ ->
                PromoBannerSectionAdapterDelegate(
                    context = context,
                    inflater = layoutInflater,
                    navigateToRoute = { navigateTo(it) },
                    onDismiss = { viewModel.markPromoBannerShown() }
                )
            }
            .addFactoryDelegate(-20022021) { context, factory, listener ->
                CategoryBannerAdapterDelegate(context, factory, listener!!)
            }
            .addFactoryDelegate(-20022019) { context, factory, listener ->
                CategoryTitleAdapterDelegate(context, factory, listener!!)
            }
            .addFactoryDelegate(-20022018) { context, factory, listener ->
                CategoryRowAdapterDelegate(context, factory, listener!!)
            }
            .addFactoryDelegate(-20022017) { context, factory, listener ->
                CategoryFooterAdapterDelegate(context, factory, listener!!)
            }
            .addFactoryDelegate(-20022016) { context, factory, listener ->
                HorizontalSectionAdapterDelegate(
                    context, factory, listener!!, viewPool, priceFormatter, contentSectionAnalyticsLogger, sectionsLoader,
                    session.isExpired(), onAction = { navigateTo(it) }
                )
            }
            .addFactoryDelegate(-20022015) { context, layoutInflater, _ ->
                ContentSectionNavBoxAdapterDelegate(context, layoutInflater) {
                    // A nav box item with no action does nothing when clicked.
                    it.action?.let { clickAction -> navigateTo(clickAction) }
                }
            }
            .setDefaultFactoryDelegate { context, layoutInflater, _ ->
                SectionFooterAdapterDelegate(context, layoutInflater)
            }
            .build()

        binding.list.layoutManager = ViewUtils.createGridLayoutManager(context, true, 6, 1)
        binding.list.setRecycledViewPool(viewPool)
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter
    }

    /**
     * Drawer-menu actions open the category bottom sheet, and every other action goes to the
     * dispatcher.
     */
    private fun navigateTo(action: Action) {
        if (action is GlobalNavigationDrawerMenu) {
            showComposeSheet(action.apiDefinedRequest)
        } else {
            dispatch(agent, action)
        }
    }

    override fun isPromoBannerVisible(): Boolean = viewModel.isPromoBannerShown()

    /**
     * Reading category here triggers the lazy argument read, so a missing argument fails at
     * presenter creation.
     */
    override fun createPresenter() = CategoriesSectionsPresenter(categoryDataSource, category)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_categories, container, false)

    override fun onResume() {
        super.onResume()
        // Locale.US keeps the digits ASCII on any device locale; for example, id 42 gives
        // "categories/42".
        val categoryHierarchy = String.format(Locale.US, "categories/%d", category.id)
        analyticsLogger.logScreen(categoryHierarchy, requireActivity())
    }

    /**
     * The key matches the one read in onViewCreated, so the current sections come back after
     * recreation without a network load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(
            "vallarel.abstract.categories.data",
            adapter.items as ArrayList<ContentSection?>
        )
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the screen logs the event again.
        analyticsLogger.logEvent("cat_loaded", BundleBuilder.build({
            it.putString("item_name", category.name).putLong("item_id", category.id)
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader must exist before setupRecyclerView, because the horizontal shelf delegate is
        // handed sectionsLoader.
        agent = agentFactory.createDispatcher()
        sectionsLoader = createSectionsLoader()
        applicationLogger.logCount(category.id)

        setupRecyclerView()

        // The observer follows the view lifecycle, and each change strips banner rows that are
        // already in the list.
        viewModel.observePromoBannerShown(viewLifecycleOwner) { removePromoBanners() }

        val savedState = savedInstanceState?.let { BundleCompat.getParcelableArrayList(
            it, "vallarel.abstract.categories.data", ContentSection::class.java
        ) }

        when {
            // A non-empty saved list is restored without a new load. A null or empty list
            // falls through to a fresh load.
            !savedState.isNullOrEmpty() -> {
                // On a new view the adapter is empty, so the restored sections are inserted from
                // position 0.
                setData(savedState)

                // The snack bar and the side-effect observer are attached in both branches, and
                // snack bar failures are wrapped as an unexpected ApiException.
                sectionsLoader.attachFavoriteSnackBar(binding.list, this) {
                    showError(ApiException.unexpectedError(it))
                }

                observeSectionsState()
            }
            else -> {
                binding.list.setRecycledViewPool(viewPool)
                binding.list.setHasFixedSize(true)

                // The presenter load runs in the view lifecycle scope, so it is cancelled if the
                // view is destroyed first.
                loadData()

                sectionsLoader.attachFavoriteSnackBar(binding.list, this) {
                    showError(ApiException.unexpectedError(it))
                }

                observeSectionsState()
            }
        }
    }

    override fun showError(error: ApiException) {
        super.showError(error)
        // The error state hides the list and shows the empty-state text; showContent reverses
        // this.
        binding.list.visibility = View.GONE
        binding.emptyStateText.visibility = View.VISIBLE
    }

    override fun showContent() {
        super.showContent()
        binding.list.visibility = View.VISIBLE
        binding.emptyStateText.visibility = View.GONE
    }

    override fun reportMetaCount(meta: Meta) {
        // The qualified super picks FragmentBase's implementation from among the supertypes.
        super<FragmentBase>.reportMetaCount(meta)
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadSectionsData()
        }
    }

    override fun showPromoBanner(promoBannerUiData: PromoBannerUiData) {
        // This fills the standalone banner view above the list, which is separate from any banner
        // rows inside the adapter.
        binding.promoBanner.setPromoBannerContent(promoBannerUiData, { navigateTo(it) })
        binding.promoBanner.visibility = View.VISIBLE
    }

    override fun setData(data: List<ContentSection>) {
        // Data is appended, not replaced; for example, with 5 items and 3 new ones, positions 5 to
        // 7 are announced as inserted.
        val position = adapter.itemCount

        adapter.addItems(data)
        adapter.notifyItemRangeInserted(position, data.size)

        showContent()
    }

    override fun onClick(view: View) {
        // Only views whose tag is a RouteKey react, and the tag itself is used as the action.
        if (view.tag is RouteKey) {
            navigateTo(view.tag as RouteKey)
        }
    }

    companion object
}
