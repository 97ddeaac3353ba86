/*
 * Shows the saved-for-later list as a fully expanded bottom sheet whose Compose content draws
 * SaveForLaterStore's screen state and sends clicks back to the store as SaveForLaterEvent values.
 * Once the view exists, state and side-effect collection start before the Opened event is sent to
 * the store. Side effects become a dismissal, snackbars, routing to a product or SKU page, a
 * fragment result that asks for a cart refresh, or the sensitive-category dialog. Every dismissal
 * sends SheetDismissed to the store.
 */
package gr.vallarel.ui.cart

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.cart.savedforlater.SaveForLaterUiItem
import app.cart.savedforlater.SavedForLaterList
import app.fragment.BundleBuilder
import app.navigation.dispatch
import app.screen.base.SensitiveCategoryDialog2 as SensitiveCategorySkuHandler
import app.ui.AnalyticsLogger
import app.ui.SnackbarUtils
import cart.mvi.DismissModal as Dismiss
import cart.mvi.ShowError as ErrorOccurred
import cart.mvi.Initial
import cart.mvi.ShowSuccessAdded as ItemRestored
import cart.mvi.OpenSavedLineItem
import cart.mvi.ModalOpened as Opened
import cart.mvi.RefreshCart
import cart.mvi.SaveForLaterEvent
import cart.mvi.SaveForLaterScreenState
import cart.mvi.SaveForLaterStore
import cart.mvi.CheckRefresh as SheetDismissed
import cart.mvi.ShowSuccessDeleted as ShowAccentMessage
import cart.mvi.HandleSensitiveCategorySku as ShowSensitiveCategory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.router.GoToMarketplaceProduct
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey
import theme.setThemedContent

class CartSavedForLaterModalFragment : BaseSavedForLaterModalFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Each call creates and shows a new instance under this fixed tag.
            CartSavedForLaterModalFragment().show(fragmentManager, "saved.for.later.modal")
        }
    }

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated, so any routing before that would fail on the unset lateinit
     * property.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var sensitiveCategorySkuHandler: SensitiveCategorySkuHandler

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Compose state: each new value from the store recomposes SavedForLaterContent, and the list
     * shows Initial until the store emits.
     */
    private var uiState by mutableStateOf<SaveForLaterScreenState>(Initial)

    private val viewModel: SaveForLaterStore by viewModels()

    override fun getTheme(): Int {
        return R.style.Base_SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expands the sheet each time the dialog is shown, instead of leaving it at its peek
            // height.
            setOnShowListener { expandBottomSheet(this) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
        // long as the fragment's view and not only while attached to a window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setThemedContent {
            SavedForLaterContent()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including a swipe, an outside tap and the store's own
        // Dismiss effect, which calls dismiss().
        viewModel.handle(SheetDismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dispatcher is created before the collectors start, so an OpenSavedLineItem effect
        // can always route.
        agent = agentFactory.createDispatcher()
        viewModel.collectScreenStates(lifecycle) { uiState = it }
        observeNavigationEffects()
        // Sent last, after both collectors are registered, so state and effects that opening
        // produces reach this fragment.
        viewModel.handle(Opened)
    }

    private fun observeNavigationEffects() {
        // Snackbars attach to the fragment's root view through requireView, which needs the view
        // to exist when the effect arrives.
        viewModel.collectSideEffects(lifecycle) { action ->
            when (action) {
                is Dismiss -> {
                    dismiss()
                }

                is ShowAccentMessage -> {
                    // The delete message text comes from the effect itself, while the restore
                    // message below uses a fixed string resource.
                    SnackbarUtils.showAccentSnackbar(requireView(), action.message.value)
                }

                is OpenSavedLineItem -> {
                    openSavedLineItem(action.item)
                }

                ItemRestored -> {
                    SnackbarUtils.showAccentSnackbar(
                        requireView(),
                        getString(R.string.cart_saved_for_later_restore),
                    )
                }

                ErrorOccurred -> {
                    SnackbarUtils.showSnackbar(
                        requireView(),
                        getString(R.string.error_generic),
                    )
                }

                RefreshCart -> {
                    notifyCartRefresh()
                }

                ShowSensitiveCategory -> {
                    sensitiveCategorySkuHandler.show(requireContext())
                }
            }
        }
    }

    @Composable
    private fun SavedForLaterContent() {
        // Every list click becomes a SaveForLaterEvent that goes straight to the store.
        SavedForLaterList(uiState, clickAction = ::dispatchAction)
    }

    private fun dispatchAction(action: SaveForLaterEvent) {
        viewModel.handle(action)
    }

    private fun openSavedLineItem(savedLineItem: SaveForLaterUiItem) {
        analyticsLogger.logEvent(
            "sku_click",
            BundleBuilder.build { addLineItemAnalytics(savedLineItem, it) },
        )

        // Marketplace items route by productId and all others by skuId, so a marketplace item
        // never opens the SKU page.
        val key: RouteKey = if (savedLineItem.isMarketplaceProduct) {
            GoToMarketplaceProduct(savedLineItem.productId)
        } else {
            GoToSku(savedLineItem.skuId)
        }

        dispatch(agent, key)
    }

    private fun addLineItemAnalytics(
        savedLineItem: SaveForLaterUiItem,
        builder: BundleBuilder,
    ): BundleBuilder = with(builder) {
        // Both parameters carry the SKU id as text, even for marketplace items: skuId 123 gives
        // ITEM_ID "123" and ITEM_NAME "123".
        putString(FirebaseAnalytics.Param.ITEM_ID, savedLineItem.skuId.toString())
        putString(FirebaseAnalytics.Param.ITEM_NAME, savedLineItem.skuId.toString())
    }

    private fun notifyCartRefresh() {
        // Posts an empty bundle under this key to the parent fragment manager, where a listener
        // registered for the key receives it.
        setFragmentResult("result.refresh.cart", Bundle())
    }

    private fun expandBottomSheet(dialog: Dialog) {
        (dialog as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
