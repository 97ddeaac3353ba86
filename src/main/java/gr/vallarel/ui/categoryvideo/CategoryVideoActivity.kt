/*
 * Shows a category's video together with a scrolling list of the products that appear in it, with
 * a bottom app bar and a collapsing top bar. The presenter loads a CategoryVideo and calls back
 * into the CategoryVideoView methods here, which write into Compose state (skus, title,
 * productCount, loading). The AndroidView update block then copies that state into the inflated
 * view binding and the recycler adapter. The video player fragment is attached only while the
 * activity is resumed: it is removed in onPause and re-added in onResume from the remembered
 * video. Favorite changes come from the TorraNoProxy side effects and patch the matching Sku in
 * place; a not-logged-in event sends the user to login and retries the toggle on success.
 */
package gr.vallarel.ui.categoryvideo

import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter.SectionedAdapterBuilder as ItemListAdapterBuilder
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomappbar.BottomAppBarViewModel
import app.bottomappbar.UiDefaultBottomAppBar
import app.ui.binding.CategoryVideoBinding
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import app.fragment.buildBundle
import com.niobiumlabs.android.apps.vallarel.R
import api.CategoryApi
import api.ConfigurationStore
import api.UserApi
import app.ui.decoration.EdgeMarginViewTypeDecoration
import favorite.sku.state.TorraNoToggle as FavoriteSkuAction
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import favorite.sku.state.TorraNoUpdate
import favorite.sku.state.NotLoggedIn
import torrano.TorraNoActionParams
import torrano.TorraNoKey
import torrano.TorraNoProxy
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.login.launch.LoginIntentBuilder
import app.navigation.ScreenConfiguration
import app.obvania.ObvaNiaFragment
import coreui.tools.TopAppBarDefaults as UiTopAppBarDefaults
import coreui.tools.attachToRecyclerView as attachNestedScrollDispatcher
import scrolling.prepareForNestedScroll as withNestedScrollInterop
import app.api.ApiException
import app.api.AuthSession
import ui.categoryvideo.mvp.CategoryVideoPresenter
import ui.categoryvideo.mvp.CategoryVideoView
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.category.CategoryVideo
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSku
import app.listing.sku.CellDataSource
import app.listing.sku.SkuListingAdapter
import app.domain.util.orNullIfBlank
import theme.VallarelThemeTokens
import activity.setThemedContent
import topbar.UiTitleTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The presenter drives this activity through CategoryVideoView. The activity is also the click
 * listener handed to the list adapter builder, and onClick expects the clicked view's tag to hold
 * the Sku.
 */
class CategoryVideoActivity : CategoryVideoActivityBase(), CategoryVideoView, View.OnClickListener {
    @Inject lateinit var categoryDataSource: CategoryApi
    @Inject lateinit var userDataSource: UserApi
    @Inject lateinit var applicationErrorHandler: ActivityHandler
    @Inject lateinit var applicationConfigLocalDataSource: ConfigurationStore
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var applicationLogger: EventLogger
    @Inject lateinit var session: AuthSession
    @Inject lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Created in onCreate and added as a lifecycle observer there; requestLoginForFavorite
     * launches the login flow through it and receives the ActivityResult.
     */
    private lateinit var loginBeforeFavoriteLauncher: ContractLauncher<Intent, ActivityResult>
    /**
     * Read from the "category" intent extra; when it is null, loadData does nothing and no request
     * is made.
     */
    private var category: Category? = null
    /**
     * Assigned either by setData from the presenter or from the restored instance state. The
     * isInitialized checks in the LaunchedEffect and in onSaveInstanceState depend on it staying
     * unassigned until one of those happens. The cell factory reads it when cells are built, and
     * reading a lateinit before assignment throws.
     */
    private lateinit var categoryVideo: CategoryVideo
    /**
     * Snapshot state: writes made by the presenter callbacks cause the AndroidView update block to
     * run again with the new values.
     */
    private val skus = mutableStateListOf<Sku>()
    private val title = mutableStateOf<String?>(null)
    private val productCount = mutableStateOf("")
    private val loading = mutableStateOf(false)
    /**
     * Remembered so onResume can re-add the player fragment that onPause removed.
     */
    private var shownVideo: Video? = null

    /**
     * Attached in onCreate before any content is set and detached in onDestroy, so the view
     * callbacks only arrive between those two points.
     */
    private val presenter: CategoryVideoPresenter by lazy {
        CategoryVideoPresenter(categoryDataSource)
    }
    /**
     * Inflated once, on the main thread, and reused by the AndroidView factory and update lambdas,
     * so no synchronisation is needed.
     */
    private val binding: CategoryVideoBinding by lazy(LazyThreadSafetyMode.NONE) {
        CategoryVideoBinding.inflate(layoutInflater)
    }
    /**
     * Runs its work in lifecycleScope, so pending favorite requests end when the activity is
     * destroyed.
     */
    private val viewModel: TorraNoProxy by lazy {
        TorraNoProxy(lifecycleScope, userDataSource, session)
    }

    /**
     * Created on first use, seeded with the bottom bar state carried by routeKey when one exists;
     * onConfigureScreen and the composable both read its stateFlow.
     */
    private val bottomAppBarViewModel: BottomAppBarViewModel by lazy {
        defaultBottomAppBarViewModelFactory
            .create(
                activity = this,
                previousBottomAppBarState = routeKey?.getBottomAppBarState(),
            ).value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach comes before the first composition because the LaunchedEffect calls into the
        // presenter.
        presenter.attach(this)
        // The launcher must exist before the first favorite side effect can arrive, so it is built
        // before observeViewModelEvents subscribes.
        loginBeforeFavoriteLauncher = ContractLauncher(activityResultRegistry, ActivityResultContracts.StartActivityForResult())
        lifecycle.addObserver(loginBeforeFavoriteLauncher)
        observeViewModelEvents()
        category = IntentCompat.getParcelableExtra(intent, "category", Category::class.java)
        // if there is a saved state for category video, we do not have to perform a network request.
        savedInstanceState
            ?.let { BundleCompat.getParcelable(it, "loaded_category_video", CategoryVideo::class.java) }
            ?.let { categoryVideo = it }

        setThemedContent { CategoryVideoScreen() }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CategoryVideoScreen() {
        val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
        val scrollBehavior = UiTopAppBarDefaults.enterAlwaysScrollBehavior()
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(
                    text = JustText(getString(R.string.category_video).orNullIfBlank()!!, null),
                    scrollBehavior = scrollBehavior,
                )
            },
            scaffoldState = scrollBehavior,
            bottomBar = {
                UiDefaultBottomAppBar(state = bottomAppBarState as DefaultBottomAppBarState)
            },
            content =
            {
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape no list is composed; addVideoFragment and onPause then use
                    // android.R.id.content, so the player fills the whole window.
                    Box {}
                } else {
                    // The factory runs once per view creation and sets up the recycler; update
                    // runs again whenever title, productCount, skus or loading change. Each update
                    // hands the adapter a full copy of skus and marks positions 0 to size-1 as
                    // changed, so a favorite flag patched in place shows up on the next pass. A
                    // null title hides the title view.
                    AndroidView(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(VallarelThemeTokens.current.colors.background.surface.primary)
                            .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
                        factory = { _ ->
                            setupRecyclerView(binding)
                            binding.root
                        },
                        update = { view ->
                            val videoTitle = title.value
                            binding.title.text = videoTitle
                            binding.title.isVisible = videoTitle != null
                            binding.numberOfProducts.text = productCount.value
                            val recyclerFilterCategories =
                                binding.productsInVideo.withNestedScrollInterop()!!
                            recyclerFilterCategories.attachNestedScrollDispatcher(nestedScrollDispatcher)
                            val categoriesAdapter =
                                binding.productsInVideo.adapter as? ItemListAdapter<Sku>
                            categoriesAdapter?.setItems(skus.toList())
                            categoriesAdapter?.notifyItemRangeChanged(0, skus.size)
                            binding.loadingProgressBar.isVisible = loading.value
                        },
                    )
                }
                LaunchedEffect(Unit) {
                    // Runs once when this content first composes. After a recreation with a saved
                    // CategoryVideo, the presenter re-renders it instead of loading again.
                    if (::categoryVideo.isInitialized) {
                        presenter.showCategoryVideo(categoryVideo)
                    } else {
                        loadData()
                    }
                }
            },
        )
    }

    /**
     * Patches only the first Sku whose id matches; an id that is not in the list is ignored. For
     * example, id 42 at index 3 with a null favorite leaves skus[3] with favorite null and
     * isFavorited false. The list itself is not replaced.
     */
    private fun updateSkuFavorite(
        id: Long,
        favorite: Favorite?,
    ) {
        skus.indexOfFirst { it.id == id }
            .takeIf { it >= 0 }
            ?.let { index ->
                skus[index].favorite = favorite
                skus[index].isFavorited = favorite != null
            }
    }

    /**
     * Picks the same container, by orientation, that addVideoFragment uses, so the fragment added
     * in onResume is the one removed here. If there is no fragment, nothing happens.
     */
    override fun onPause() {
        super.onPause()
        val videoContent =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                android.R.id.content
            } else {
                R.id.category_video__video_container
            }
        supportFragmentManager.findFragmentById(videoContent)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onDestroy() {
        // Detached before super so the presenter stops calling the view before the activity is
        // torn down.
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the player only when a video has already been reported by showVideoDetails.
        shownVideo?.let { addVideoFragment(it) }
        analyticsLogger.logScreen("category_video", this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once loaded; otherwise the next instance sees no saved CategoryVideo and
        // loads again.
        if (::categoryVideo.isInitialized) {
            outState.putParcelable("loaded_category_video", categoryVideo)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logStartTime("category_video_loaded")
    }

    override fun showContent() {
    }

    override fun hideEmptyState() {
    }

    /**
     * Cleared again by showSkus or showError, whichever arrives first.
     */
    override fun showLoading() {
        loading.value = true
    }

    fun initViews() {
    }

    override fun hideTitle() {
        title.value = null
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The lambda reads the bottom bar state at the moment it is invoked, not when it is
        // installed.
        installBottomAppBarStateInterceptor {
            bottomAppBarViewModel.stateFlow.value
        }
    }

    /**
     * Launched in lifecycleScope, so the load is cancelled when the activity is destroyed.
     */
    override fun loadData() {
        category?.let {
            lifecycleScope.launch {
                presenter.loadCategoryVideo(it)
            }
        }
    }

    override fun showVideoDetails(video: Video) {
        shownVideo = video
        // When not resumed, the video is only stored, and onResume adds the fragment later; this
        // keeps it from being attached while the activity is paused.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            addVideoFragment(video)
        }
    }

    private fun addVideoFragment(video: Video) {
        // The fragment is built with the video, 0, and a transparent background colour resource.
        val fragment = ObvaNiaFragment.newInstance(video, 0, android.R.color.transparent)
        // Landscape uses the window's content root because the list layout, and with it the video
        // container, is not composed there.
        val targetId: Int =
            if (this@CategoryVideoActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                android.R.id.content
            } else {
                R.id.category_video__video_container
            }
        supportFragmentManager.beginTransaction().add(
            targetId,
            fragment,
        ).commit()
    }

    override fun showSkuCount(total: Int) {
        // The plural form is chosen by total and total is also the format argument; for example, 1
        // selects the singular form and fills in 1.
        val text = resources.getQuantityString(R.plurals.number_of_products, total, total)
        productCount.value = text
    }

    override fun setData(categoryVideo: CategoryVideo) {
        this.categoryVideo = categoryVideo
    }

    override fun showTitle(title: String?) {
        this.title.value = title
    }

    override fun showError(error: ApiException) {
        // Loading is cleared first so the progress bar hides even when the handler shows its own
        // UI.
        loading.value = false
        applicationErrorHandler.handle(this, error)
    }

    override fun showSkus(items: List<Sku>) {
        loading.value = false
        // Replaces the whole list, which triggers the AndroidView update that pushes the items
        // into the adapter.
        this.skus.clear()
        this.skus.addAll(items)
    }

    private fun observeViewModelEvents() {
        viewModel.collectSideEffects { event ->
            if (isFinishing) return@collectSideEffects
            // Deletion events carry the id in event.id, while addition and update events carry it
            // in event.skuId; all three go to updateSkuFavorite.
            when (event) {
                is TorraNoFailure -> showError(event.failure)

                is TorraNoDeletion -> updateSkuFavorite(event.id, null)

                is TorraNoAddition -> updateSkuFavorite(event.skuId, event.favorite)

                is TorraNoUpdate -> updateSkuFavorite(event.skuId, event.favorite)

                is TorraNoSelected ->
                    analyticsLogger.logEvent(
                        "favorite",
                        bundleOf(
                            "name" to event.name,
                            "category_id" to event.categoryId,
                            "price" to event.price,
                        ),
                        this@CategoryVideoActivity,
                    )

                is NotLoggedIn ->
                    requestLoginForFavorite { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // Only a RESULT_OK login retries the toggle, using the same sku id,
                            // image and name that failed; any other result drops the request.
                            viewModel
                                .handleAction(
                                    event.skuId,
                                    FavoriteSkuAction(
                                        TorraNoActionParams(
                                            skuId = event.skuId,
                                            image = event.image,
                                            name = event.name,
                                        ),
                                    ),
                                )
                        }
                    }
            }
        }
    }

    private fun setupRecyclerView(binding: CategoryVideoBinding) {
        // Called from the AndroidView factory, so the decoration and adapter are added once for
        // each created view.
        val spacing =
            resources.getDimensionPixelSize(R.dimen.default_margin_2)
        val priceFormatter =
            PriceFormatter(
                applicationLogger,
                analyticsLogger,
                applicationConfigLocalDataSource.applicationConfiguration.currency,
                this,
            )
        val skuGalleryBinder = SkuGalleryBinder(analyticsLogger, this)

        binding.productsInVideo.layoutManager =
            LinearLayoutManager(this@CategoryVideoActivity)
        // The decoration adds the spacing margin at the last position of the list.
        binding.productsInVideo
            .addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    margin = spacing,
                    marginPosition = EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(true),
                ),
            )
        // The activity is passed as the click listener, and the factory delegate asserts that the
        // listener it receives is non-null. Long clicks return false, so they are not consumed.
        // The cell components lambda reads categoryVideo each time it is invoked rather than
        // capturing a copy.
        binding.productsInVideo.adapter =
            ItemListAdapterBuilder.createDefault<Sku>(
                this@CategoryVideoActivity,
                this,
            ).setDefaultFactoryDelegate { context, layoutInflater, onClickListener ->
                SkuListingAdapter(
                    context = context,
                    inflater = layoutInflater,
                    onClickListener = onClickListener!!,
                    torraNoProxy = viewModel,
                    onLongClickListener = View.OnLongClickListener { false },
                    adapterCellDataProvider = priceFormatter,
                    renderImageUiCoordinator = skuGalleryBinder,
                    listingSkuCellComponentsFactory = CellDataSource { categoryVideo.listingSkuCellComponents },
                )
            }.build()
    }

    override fun onClick(view: View) {
        // Views whose tag is not a Sku are ignored.
        val sku = view.tag as? Sku ?: return
        onSkuClick(sku)
    }

    private fun onSkuClick(sku: Sku) {
        // The click is logged with the sku id and name before navigation.
        analyticsLogger.logMessage(
            "sku_click",
            buildBundle { bb ->
                bb.put("item_id", sku.id)
                bb.put("item_name", sku.name)
            },
        )
        // Navigation to the product goes through executeInAgent with a GoToSku route.
        executeInAgent(
            GoToSku(sku.id),
        )
    }

    private companion object

    /**
     * Starts login for this activity through the launcher registered in onCreate; action receives
     * the ActivityResult when login returns.
     */
    private fun requestLoginForFavorite(action: (ActivityResult) -> Unit) {
        LoginIntentBuilder
            .forActivity(this, applicationLogger, false)
            .launchForResult(loginBeforeFavoriteLauncher, action)
    }
}
