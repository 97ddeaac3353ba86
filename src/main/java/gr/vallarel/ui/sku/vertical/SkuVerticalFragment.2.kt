package gr.vallarel.ui.sku.vertical

import mvi.ActionsHandlerViewModel
import app.adapter.AdapterDelegate
import app.addresspicker.AddressPickerListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import appbar.BottomAppBarHost
import app.bottomappbar.BottomAppBarOwner
import bundles.getParcelableArrayListCompat
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentSkuVerticalBinding
import commentsnavigation.CommentsNavigator
import dagger.hilt.android.AndroidEntryPoint
import designsystem.AppTheme
import fragmentutils.TrackingParams
import fragmentutils.viewBinding
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.ui.common.SkzBaseFragment
import app.ui.AnalyticsLogger
import gr.vallarel.ui.sku.comments.SkuCommentsViewModel
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import navigation.TabNavigator
import sections.SectionsAdapter
import sylafen.LoadSylaFen
import sylafen.SylaFenEffect
import sylafen.SylaFenState
import servicepromoui.SylaFenContent
import shared.SkuSharedViewModel
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews
import skudelegates.AnalyticsTrackerContainer
import skudelegates.ContentSectionsAdapterDelegate
import skudelegates.PromoAdapterDelegate
import skudelegates.SkuActionsAdapterDelegate
import skudelegates.SkuCommentsTrackingDelegate
import skudelegates.SkuSectionsAdapterDelegate
import gr.vallarel.ui.sku.vertical.SkuViewModel
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import snackbar.SnackbarMessage
import snackbar.TimedSnackbar

@AndroidEntryPoint
class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    @Inject
    lateinit var commentsNavigator: CommentsNavigator

    @Inject
    lateinit var analyticsEvents: AnalyticsLogger

    @Inject
    lateinit var tabNavigator: TabNavigator

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var sectionsAdapter: SectionsAdapter

    private var hasPendingRefresh = false

    private val skuEventsHub: ActionsHandlerViewModel by activityViewModels()
    private val commentsViewModel: SkuCommentsViewModel by activityViewModels()
    private val skuViewModel: SkuViewModel by activityViewModels()
    private val router: EventSearchRouter by lazy { EventSearchRouter(requireActivity()) }
    private val promoDelegate: PromoAdapterDelegate by lazy {
        PromoAdapterDelegate(requireContext(), layoutInflater, this)
    }
    private val commentsTrackingDelegate: SkuCommentsTrackingDelegate by lazy {
        SkuCommentsTrackingDelegate(requireContext(), layoutInflater, this)
    }
    private val analyticsTracker: AnalyticsTrackerContainer by lazy {
        AnalyticsTrackerContainer(requireContext(), layoutInflater, this)
    }
    private val binding by viewBinding(FragmentSkuVerticalBinding::bind)
    private val uiState: SkuVerticalUiState by mutableStateOf(SkuVerticalUiState())

    // Carries the selected sku back to the caller.
    private val resultIntent = Intent()
    private val skuSharedViewModel: SkuSharedViewModel by activityViewModels()

    /**
     * Reapplies saved sku data. An ecommerce-enabled sku reloads its sections instead of restoring
     * previews and sections from the bundle.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("vallarel.sku.abstract_sku")) {
            // The key is checked first, so the non-null assertion only fails if a non-Sku
            // parcelable was stored under this key.
            setData(savedInstanceState.getParcelable<Parcelable>("vallarel.sku.abstract_sku")!! as Sku)
        }
        val sku = skuDataSource.dataOrNull()
        // Ecommerce skus return early here, so any saved previews and sections are ignored for
        // them.
        if (sku != null && sku.hasFlag(AbstractSku.Flag.IS_ECOMMERCE_ENABLED)) {
            loadEcommerceSections()
            return
        }
        // Previews and sections are optional in the bundle; each is restored only when its key is
        // present.
        if (savedInstanceState.containsKey("vallarel.sku.sku_previews")) {
            setSkuPreviews(savedInstanceState.getParcelable<Parcelable>("vallarel.sku.sku_previews")!! as SkuPreviews)
        }
        if (savedInstanceState.containsKey("vallarel.sku.sku_sections")) {
            skuDataSource.setSections(
                getParcelableArrayListCompat(
                    savedInstanceState,
                    "vallarel.sku.sku_sections",
                    ContentSection::class.java,
                ),
            )
        }
    }

    @Composable
    private fun AdditionalSylaFenSheet(
        url: WebUrl,
        isDismissed: MutableState<Boolean>,
        promoState: MutableState<SylaFenState>,
    ) {
        // The sheet cannot be swiped away; it closes only through onDismissRequest.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        // Holds the message the snackbar is showing. Null hides the snackbar and closes the
        // AnimatedVisibility.
        val snackbarMessage = remember { mutableStateOf<SnackbarMessage?>(null) }
        val showMessage: (SnackbarMessage) -> Unit = { snackbarMessage.value = it }
        // This runs on every recomposition of the sheet, so the load action and both collectors
        // are set up again each time.
        additionalSylaFenViewModel.onAction(LoadSylaFen(url))
        additionalSylaFenViewModel.collectEffects(
            viewLifecycleOwner.lifecycle,
            FlowCollector { effect ->
                when (effect) {
                    is SylaFenEffect.ShowMessage -> showMessage(effect.message)
                    is SylaFenEffect.PerformAction -> handleAction(effect.action)
                    // The Close effect takes the same path as a user dismissal: it sets the shared
                    // flag, which removes the sheet below.
                    SylaFenEffect.Close -> isDismissed.value = true
                }
            },
        )
        additionalSylaFenViewModel.collectState(
            viewLifecycleOwner.lifecycle,
            FlowCollector { state -> promoState.value = state },
        )
        // Once isDismissed is true the sheet leaves the composition. The flag is owned by the
        // caller, so the sheet stays closed until the caller resets it.
        if (!isDismissed.value) {
            // No drag handle is shown. Together with confirmValueChange rejecting Hidden,
            // dismissal happens only through onDismissRequest or the Close effect.
            ModalBottomSheet(
                onDismissRequest = { isDismissed.value = true },
                sheetState = sheetState,
                shape = AppTheme.shapes.bottomSheet,
                containerColor = AppTheme.colors.surface.primary.background,
                dragHandle = null,
            ) {
                Box {
                    SylaFenContent(
                        promoState.value,
                        { action -> additionalSylaFenViewModel.onAction(action) },
                        Modifier,
                    )
                    AnimatedVisibility(
                        visible = snackbarMessage.value != null,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically(initialOffsetY = { it }),
                    ) {
                        // The value is read again here because it can turn null while the exit
                        // animation is still running.
                        val message = snackbarMessage.value
                        if (message != null) {
                            TimedSnackbar(
                                message,
                                4000L,
                                { snackbarMessage.value = null },
                                Modifier.padding(
                                    horizontal = AppTheme.spacing.medium,
                                    vertical = AppTheme.spacing.large,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun navigateToRequestedScreen() {
        // Navigation is optional. With no arguments, or no screen under this key, the method does
        // nothing.
        val screen = arguments?.getParcelable<SkuVerticalScreen>("sku_screen_to_navigate") ?: return
        screenNavigator.navigate(screen)
    }

    private fun createSkuSectionsDelegate(): SkuSectionsAdapterDelegate =
        SkuSectionsAdapterDelegate(requireContext(), layoutInflater, this)

    // Sends the sizes event only when the selection actually changed.
    private fun trackSizesSelection(selectedSizes: List<Size>) {
        // With neither an addition nor a removal, no event is sent, even when sizesSelectedEvent
        // returns one.
        val selectionChanged = hasSizesAdded(selectedSizes) || hasSizesRemoved(selectedSizes)
        val event = sizesAnalytics.sizesSelectedEvent(selectedSizes)
        if (event != null && selectionChanged) {
            event.send()
        }
    }

    private fun createContentSectionsDelegate(): ContentSectionsAdapterDelegate =
        ContentSectionsAdapterDelegate(
            requireContext(),
            layoutInflater,
            this,
            analyticsEvents,
            preferences,
            sectionsTracker,
            priceFormatter,
            recycledViewPool,
            ::showScreen,
            { action -> handleAction(action) },
        )

    private fun getBottomAppBarController(): BottomAppBarOwner {
        // Fails with IllegalArgumentException and names the activity class when the host does not
        // implement BottomAppBarHost.
        val host = requireNotNull(activity as? BottomAppBarHost) {
            "Host activity ${activity?.javaClass?.simpleName} must implement BottomAppBarHost"
        }
        return host.bottomAppBarOwner
    }

    private fun finishWithSku(sku: Sku?) {
        // A null sku still delivers the result, only without the "abstract_sku_id" extra.
        if (sku != null) {
            resultIntent.putExtra("abstract_sku_id", sku.baseObjectId)
        }
        deliverResult()
    }

    private fun onSkuAction(action: SkuAction) {
        presenter.onSkuAction(action)
    }

    private fun trackScreen(screenName: String) {
        screenTracker.trackScreenView(screenName, requireActivity())
    }

    private fun addSkuTrackingParams(params: TrackingParams): TrackingParams =
        params
            .put("sku_id", skuDataSource.requireData().baseObjectId)
            .put("family_id", skuDataSource.requireData().familyId.id)

    private fun openCommentsScreen(screen: SkuCommentsViewModel.CommentsScreen) {
        when (screen) {
            is SkuCommentsViewModel.CommentsDetailScreen -> openComments(screen.commentId)
            is SkuCommentsViewModel.AddCommentScreen ->
                openCommentCreate(screen.action, screen.headerMessage, screen.tooltip)
        }
    }

    private fun selectBottomBarItem(
        item: BottomBarItem,
        currentState: BottomAppBarState,
    ): BottomAppBarState {
        // Only a DefaultBottomAppBarState can hold a selected item. Any other state is returned
        // unchanged.
        if (currentState !is DefaultBottomAppBarState) {
            return currentState
        }
        return currentState.copy(selectedItem = item)
    }

    private fun loadSkuDetails() {
        // Requires sku data to be loaded before details are requested.
        val sku = skuDataSource.requireData()
        presenter.loadSkuDetails(sku)
    }

    /**
     * Has no bounds check; a position outside the list throws IndexOutOfBoundsException.
     */
    private fun itemAt(items: List<SkuListItem>, position: Int): SkuListItem = items[position]

    private fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    private fun cellComponentsOf(sku: Sku): ListingSkuCellComponents =
        sku.screenLayout?.skuCellComponents ?: ListingSkuCellComponents()

    private fun currentChildFragment(): SkzBaseFragment<*, *> =
        childFragmentManager.fragments.lastOrNull() as SkzBaseFragment<*, *>

    private fun onShowMoreClicked(view: View) {
        // The view's tag must hold a SectionShowMoreItem; any other tag makes the cast throw.
        val item = view.tag as SectionShowMoreItem
        skuAnalytics.logShowMoreClick(skuDataSource.requireData(), item.analyticsLabel)
        screenNavigator.navigate(item.screen)
    }

    /**
     * The listener parameter is never passed on; the delegate gets a refresh(true) callback and an
     * action handler instead.
     */
    private fun createActionsDelegate(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener,
    ): AdapterDelegate =
        SkuActionsAdapterDelegate(
            context,
            inflater,
            { refresh(true) },
            { action -> handleAction(action) },
        )

    companion object {
        // The caller's bundle becomes the fragment's arguments, which navigateToRequestedScreen
        // later reads.
        fun newInstance(arguments: Bundle): Fragment {
            val fragment: Fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
