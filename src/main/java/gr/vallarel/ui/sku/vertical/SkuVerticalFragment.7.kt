package gr.vallarel.ui.sku.vertical

import account.CommentsNavigator
import app.adapter.SectionedItemAdapter
import app.addresspicker.AddressPickerListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottombar.installBottomAppBarStateInterceptor
import bottombar.mapBottomNavigation
import app.fragment.BundleBuilder
import bundles.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import app.injection2.DeliverySlotEventsViewModel
import app.injection2.DeliverySlotPickedEvent
import app.injection2.ValmeTiaBottomSheet
import designsystem.AppTheme
import designsystem.composeContent
import di.ViewModelFactory
import extensions.applyBottomInset
import gr.vallarel.ui.groceries.GroceriesBottomAppBarState
import gr.vallarel.ui.sku.comments.CommentCreateInput
import gr.vallarel.ui.sku.comments.CommentsFragment
import gr.vallarel.ui.sku.comments.CommentsViewModel
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import gr.vallarel.ui.sku.review.ReviewImagesFragment
import gr.vallarel.ui.sku.review.SkuReviewsFragment
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionBuyBoxItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.AppPreferences
import gr.vallarel.utils.PreferenceRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.AnalyticsEvent
import monitoring.AppErrorHandler
import navigation.Router
import app.fragments2.PriceAlertDialog
import pricealert.SkuHeaderViewModel
import app.navigation.ScreenConfiguration
import screen.registerScreenConfiguration
import sizeguide.SizeGuideController
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.GalleryConfig
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.router.GoToHome
import skudetails.SkuVerticalPresenter
import sku.vertical.presentation.SkuVerticalView
import skuprice.SkuPriceViewModel
import skuviewmodels.BottomBarViewModel
import skuviewmodels.GalleryIndicatorViewModel
import skuviewmodels.PreferencesViewModel
import skuviewmodels.ProductTagDisplayViewModel
import skuviewmodels.ReviewShareViewModel
import variations.VariationExplanationBottomSheet

class SkuVerticalFragment : HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    private var hasLoadedSku = false

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /** Dependencies **/
    @Inject lateinit var appErrorHandler: AppErrorHandler
    private lateinit var agent: Router
    @Inject lateinit var commentsNavigator: CommentsNavigator
    @Inject lateinit var appPreferences: AppPreferences

    private lateinit var commentCreateLauncher: ActivityResultLauncher<CommentCreateInput>

    /** ViewModels */
    private val skuInfoViewModel: SkuPriceViewModel by viewModels()

    private val skuSizeSelectorState: GalleryStateViewModel by viewModels()

    private val headerViewModel: SkuHeaderViewModel by viewModels()

    private val commentsListViewModel: CommentsViewModel by viewModels()

    private val reviewViewModel: ReviewShareViewModel by viewModels()

    private val priceAlertViewModel: GalleryIndicatorViewModel by viewModels()

    private val productTagViewModel: ProductTagDisplayViewModel by viewModels()

    private val bottomBarViewModel: BottomBarViewModel by viewModels()

    private val preferencesViewModel: PreferencesViewModel by viewModels()

    private val preferences: PreferenceRepository by viewModels()

    private val screenName: String = "sku"

    /** Other delegates **/
    private val onSharedCallback: (String?) -> Unit by lazy(LazyThreadSafetyMode.NONE) {
        createShareHandler()
    }

    private val analyticsTracker: SkuAnalyticsViewModel by viewModels()

    private fun registerScreens() {
        agent.registerScreenConfiguration { configureScreen(this) }
    }

    private fun findBuyBoxPosition(adapter: SectionedItemAdapter<SkuListItem>): Int {
        // Returns the index of the first buy box item, or NO_POSITION when the list has none.
        adapter.data.forEachIndexed { index, skuListItem ->
            if (skuListItem is SectionBuyBoxItem) return index
        }
        return RecyclerView.NO_POSITION
    }

    private fun configureScreen(configuration: ScreenConfiguration) {
        // The interceptor asks for the current bottom bar state each time it runs, rather than
        // capturing it once.
        configuration.installBottomAppBarStateInterceptor {
            getBottomAppBarController().bottomAppBarState.value
        }
    }

    private fun setupObservers(savedInstanceState: Bundle?) {
        getBottomSheetDelegate().selectedSizes.observe(this) { selectedSizes ->
            applySelectedSizes(selectedSizes ?: emptyList())
            // The review view model is updated in a coroutine tied to the fragment lifecycle. This
            // lets it finish after the synchronous size handling below.
            lifecycleScope.launch {
                reviewViewModel.setSelectedSize(selectedSizes!!)
            }
            val selectionState = getBottomSheetDelegate().selectionState
            // The sizes are passed through `!!` here and in the coroutine above. A null emission
            // is treated as an empty selection only by `applySelectedSizes`, and it throws at
            // these two points.
            if (selectionState.isSizeSelectionValid(selectedSizes!!)) {
                applySizeSelection(selectedSizes)
            }
        }

        // Sizes passed in by the caller are only applied on the first creation
        if (savedInstanceState == null) {
            val selectedSizes = arguments?.getParcelableArrayList<Size>("selected_sizes")
            if (selectedSizes != null && !selectedSizes.isEmpty()) {
                getBottomSheetDelegate().selectSizes(selectedSizes)
            }
        }
    }

    private fun openComments() {
        trackScreen("sku/comments")
        showChildFragment(CommentsFragment.newInstance())
    }

    private fun getGalleryConfig(): GalleryConfig? {
        return getSkuViewModel().skuOrNull?.screenLayout?.galleryConfig
    }

    private fun launchCommentCreate(
        action: CommentActionType,
        headerMessage: String,
        tooltip: TooltipData?,
        skuId: Long
    ) {
        commentCreateLauncher.launch(CommentCreateInput(action, headerMessage, tooltip, skuId))
    }

    /**
     * Every child screen is pushed on the back stack so Back returns to the sku list. With
     * `shouldAdd` the new fragment is layered over the current one instead of replacing it.
     */
    private fun showChildFragment(fragment: Fragment, shouldAdd: Boolean = false) {
        childFragmentManager.beginTransaction().apply {
            if (shouldAdd) {
                add(R.id.fragment_container, fragment)
            } else {
                replace(R.id.fragment_container, fragment)
            }
            addToBackStack(null)
            commit()
        }
    }

    private fun showBottomBarIfNeeded() {
        // With the sticky cart enabled the bottom bar is managed elsewhere, so nothing is rendered
        // here.
        if (isCartStickyEnabled()) return

        renderBottomAppBar(
            getSkuViewModel().requireSku(),
            hasLoadedSku,
            getBottomAppBarController().bottomAppBarState.value
        )
    }

    private fun trackReviewEditorResult(resultCode: Int) {
        // Any result other than RESULT_OK, including a cancel with no data, is logged as
        // cancelled.
        val event = if (resultCode == Activity.RESULT_OK) {
            "review_editor/completed"
        } else {
            "review_editor/cancelled"
        }
        getAnalyticsLogger().logAction(screenName, event, getSkuViewModel().requireSku().baseObjectId.toString())
    }

    private fun trackMyReviewCreate(isLoggedIn: Boolean) {
        getAnalyticsLogger().logAction(screenName, "my_review/create", isLoggedIn.toString())
    }

    private fun onDeliverySlots(terms: List<DeliverySlotTerm>) {
        showDeliverySlots(terms)
    }

    private fun setupVariationExplanationBottomSheet() {
        getBinding().composeExplanationSheetHost.composeContent {
            // Content is shown only while an explanation is set. Dismissing the sheet clears the
            // state, which removes the sheet.
            val explanation = getCommentsTrackingDelegate()
            if (explanation != null) {
                // skipPartiallyExpanded makes the sheet open fully, with no half-height stop.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                VariationExplanationBottomSheet(
                    sheetState,
                    AppTheme.shapes.bottomSheet,
                    AppTheme.colors.background.surface.primary,
                    explanation.title,
                    explanation.text,
                    { setDialogState(null) }
                )
            }
        }
    }

    private fun trackSingleSkuLoaded() {
        analyticsTracker.track(
            "single_sku_loaded",
            if (getSkuViewModel().hasData) {
                val sku = getSkuViewModel().requireSku()
                bundleOf { b ->
                    b.put("item_id", sku.baseObjectId)
                        .put("item_name", sku.name)
                        .put("family_id", sku.category.id)
                }
            } else {
                null
            }
        )
    }

    private fun onRetry() {
        loadData()
    }

    private fun readSkuContext(): SkuContext? {
        return arguments?.getParcelable("sku_context")
    }

    private fun showPriceAlert() {
        PriceAlertDialog
            .newInstance(getSkuViewModel().requireSku(), getSkuViewModel().requireSku().priceAlert)
            .show(requireActivity().supportFragmentManager, "fragment_price_alert")
    }

    private fun trackShareClick() {
        analyticsTracker.trackAction(
            screenName,
            "share/click",
            getSkuViewModel().skuOrNull?.baseObjectId?.toString() ?: ""
        )
    }

    private fun openReviewImages(userReviewImages: List<UserReviewImage>) {
        showChildFragment(ReviewImagesFragment.newInstance(userReviewImages))
    }

    private fun createShareHandler(): (String?) -> Unit {
        // The handler reads the sku when a share completes, not when it is created. `requireSku`
        // throws if no sku is loaded at that moment.
        return { sharedMedia ->
            analyticsTracker.trackEvent(
                AnalyticsEvent(
                    "share_click",
                    "sku",
                    "share/completed",
                    sharedMedia ?: "",
                    getSkuViewModel().requireSku().baseObjectId
                ),
                bundleOf { b -> b.put("shared_media", sharedMedia ?: "") }
            )
        }
    }

    private fun startActionIntent(action: Action, intent: Intent) {
        // Only the home action is tagged with its origin screen. Other intents are started
        // unchanged.
        if (action is GoToHome) {
            intent.putExtra("home_navigation_from", "sku")
        }
        startActivity(intent)
    }

    private fun openReviewEditor(reviewId: Long? = null) {
        showChildFragment(SkuReviewsFragment.newInstance(getSkuViewModel().requireSku(), reviewId))
    }

    private fun getAbstractSkuId(): Long {
        // -1 is the "absent" marker. An explicit id argument wins, and the parcelled sku's
        // baseObjectId is the fallback. With neither present the method returns -1 as well.
        arguments?.getLong("abstract_sku_id", -1L)?.takeIf { it != -1L }?.let {
            return it
        }
        arguments?.getParcelable<Sku>("abstract_sku")?.baseObjectId?.let {
            return it
        }
        return -1L
    }

    private fun openCommentCreate(action: CommentActionType, headerMessage: String, tooltip: TooltipData?) {
        val skuId = getSkuViewModel().requireSku().baseObjectId
        getCommentsViewModel().setSkuId(skuId)
        trackScreen("sku/comments/create")

        // A signed-out user is sent to login first. The retry after login always opens a plain
        // question with an empty header and no tooltip, whatever action was requested.
        if (!getSession().isLoggedIn) {
            // After login a plain question is created instead of the requested action
            navigateToLogin {
                trackScreen("sku/comments/create")
                // skuId is captured before login, so the question targets the same sku even if the
                // view model changes meanwhile.
                launchCommentCreate(CommentActionType.AddQuestion, "", null, skuId)
            }
            return
        }
        launchCommentCreate(action, headerMessage, tooltip, skuId)
    }

    private fun initSkuViews() {
        requireView()
        val spanCount = calculateSpanCount()
        val recyclerView = getBinding().recyclerView
        val manager = GridLayoutManager(requireContext(), spanCount)
        manager.P2(3)
        manager.N1(true)
        // Restores the list position saved by the caller
        if (arguments?.containsKey("data_state_list_layout_manager") == true) {
            manager.onRestoreInstanceState(arguments?.getParcelable<Parcelable>("data_state_list_layout_manager"))
        }
        recyclerView.layoutManager = manager
        getBinding().recyclerView.setHasFixedSize(true)
        getBinding().recyclerView.setRecycledViewPool(getRecycledViewPool())
        getBinding().recyclerView.applyBottomInset()

        // With the sticky cart enabled, section changes are not observed. `showBottomBarIfNeeded`
        // skips rendering in the same case.
        if (!isCartStickyEnabled()) {
            attachSectionObserver()
        }

        // The options menu is offered only once sku data exists. Menu actions read the sku via
        // `requireSku`, which would throw without it.
        setHasOptionsMenu(getSkuViewModel().hasData)

        setupVariationExplanationBottomSheet()
    }

    private fun onAddReviewClick() {
        getAnalyticsLogger().logEvent("add_review_click")
        // A signed-out click is still tracked, with isLoggedIn false. After login the screen
        // closes and refreshes instead of opening the editor.
        if (!getSession().isLoggedIn) {
            trackMyReviewCreate(isLoggedIn = false)
            navigateToLogin { closeAndRefresh() }
            return
        }
        val intent = Intent(requireActivity(), AbstractSkuReviewEditorActivity::class.java)
        intent.putExtra("abstract_sku", getSkuViewModel().requireSku())
        trackMyReviewCreate(isLoggedIn = true)
        // 102 is the request code; the result is expected to be routed to
        // `trackReviewEditorResult`.
        startActivityForResult(intent, 102)
    }

    private fun createSizeGuideController(): SizeGuideController =
        SizeGuideController(requireContext(), layoutInflater) { dismissSizeGuide() }

    private fun AbstractSku.isPriceAlertValid(newPriceAlertValue: Double?): Boolean =
        newPriceAlertValue != null && !hasPriceAlert

    override fun hasHeader(): Boolean = getHeaderState().isVisible

    override fun showDeliverySlots(terms: List<DeliverySlotTerm>) {
        // Delivery slots are never shown to signed-out users. The call just returns without
        // prompting for login.
        if (!getSession().isLoggedIn) {
            return
        }

        // The event view model is activity-scoped so the picker bottom sheet and this fragment
        // share it. A picked slot forces a refresh of the sku.
        val sharedEventsViewModel: DeliverySlotEventsViewModel by activityViewModels()
        // A new observer is registered on every call. Repeated calls can therefore trigger more
        // than one refresh per picked event.
        sharedEventsViewModel.observeEvents(viewLifecycleOwner) { event ->
            when (event) {
                is DeliverySlotPickedEvent -> {
                    getSkuViewModel().refresh(true)
                }
            }
        }
        ValmeTiaBottomSheet.show(childFragmentManager, terms)
    }

    companion object {

        fun newInstance(arguments: Bundle): Fragment {
            val fragment: Fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }

        private fun createGroceriesBottomAppBarState(navigation: BottomNavigation): BottomAppBarState =
            GroceriesBottomAppBarState(mapBottomNavigation(navigation))

        private fun putItemParams(itemId: Long, itemName: String, b: BundleBuilder): BundleBuilder =
            b.put("item_id", itemId).put("item_name", itemName)
    }
}
