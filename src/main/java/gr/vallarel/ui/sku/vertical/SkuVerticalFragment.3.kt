package gr.vallarel.ui.sku.vertical

import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.addresspicker.AddressPickerListener
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChanged
import app.addtocart.ExecuteAction
import addtocart.OpenMarketplace
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestAssortmentsValidation
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.addtocart.handlers.AddToCartTracker
import app.ui.ContractLauncher
import app.ui.SnackbarUtils
import favoriteactions.AddFavorite
import favoriteactions.UpdatePriceAlert
import favorites.SkuId
import favorites.toFavoriteItem
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.utils.SkuActionsHelper
import gr.vallarel.utils.analytics.ClickTracker
import kotlinx.coroutines.launch
import ui.ShowOfficialResellerModal
import vallarel.sdk.action.Action
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.StartOneClickBuy
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentValidationResult
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sizes.Size
import skusections.AssortmentsAdapterDelegate
import skusections.InfoSectionsAdapter
import skusections.RecommendationsAdapter
import app.sku.adapter.SectionSponsorshipAdapterDelegate
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import sponsorship.SponsorshipTracker
import app.ui.EventLogger
import tracking.buildEventParams

class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    lateinit var analytics: ClickTracker

    /**
     * Created on first use because it needs the currency, which in turn needs the sku to be
     * loaded.
     */
    private val skuActionsHelper: Lazy<SkuActionsHelper> = lazy { createSkuActionsHelper() }

    private val sizeAvailabilityMessages: Lazy<SizeAvailabilityMessages> =
        lazy { createSizeAvailabilityMessages() }

    /**
     * Read once on first use and cached; it needs a loaded sku, so touching it earlier throws from
     * requireSku.
     */
    private val currency: Lazy<Currency> = lazy { getSkuViewModel().requireSku().getCurrency() }

    /**
     * The hosting activity must implement EventLogger; otherwise the first use fails with a cast
     * error.
     */
    private val eventLogger: Lazy<EventLogger> = lazy { requireActivity() as EventLogger }

    private val infoSectionsAdapter: Lazy<InfoSectionsAdapter> = lazy { createInfoSectionsAdapter() }

    private lateinit var cartLauncher: ContractLauncher<Intent, ActivityResult>

    private var availableSizes: List<Size>? = null

    private fun showWebUrlSheet(webUrl: WebUrl) {
        ShowOfficialResellerModal(
            officialResellerUrl = webUrl,
            safeBrowser = getProductHelper(),
        ).show(binding.composeSheetHost)
    }

    /**
     * Returns one key and error pair per invalid assortment, in input order; valid ones are
     * dropped, so an all-valid list gives an empty result.
     */
    private fun validateAssortments(giftCardAssortments: List<Assortment>): List<Pair<String, String>> {
        return giftCardAssortments
            .map { assortment -> assortment.getKey() to assortment.validate() }
            .filter { (_, result) -> result is AssortmentValidationResult.Invalid }
            .map { (key, result) -> key to (result as AssortmentValidationResult.Invalid).getError() }
    }

    private fun showTopActions() {
        val sku = getSkuViewModel().requireSku()
        screenAnalytics.logEvent(
            "sku_top_actions_click",
            buildEventParams { b ->
                b.put("sku_id", sku.baseObjectId)
                    .put("sku_name", sku.name)
                    .put("screen_name", "sku/singleSku")
            },
        )
        SkuActionsBottomSheet.newInstance(presenter.getTopActions(sku)).show(childFragmentManager, "")
    }

    private fun refreshSkuState() {
        updateCartStickyCtaVisibility()
    }

    private fun createScreenAnalytics(): SkuScreenAnalytics =
        SkuScreenAnalytics(analyticsLogger, "sku/singleSku")

    private fun handleAction(action: Action) {
        if (action is StartOneClickBuy) {
            // Launched in the view's lifecycle scope, so the work is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { presenter.startOneClickBuy(action) }
        } else if (action is PartialUpdateSection) {
            viewLifecycleOwner.lifecycleScope.launch { presenter.refreshPartialSection(action.getUrl()) }
        } else {
            presenter.dispatchAction(action)
        }
    }

    private fun forwardAction(action: Action) {
        performAction(action)
    }

    private fun createSizeAvailabilityMessages(): SizeAvailabilityMessages {
        val sizeChart = getSkuViewModel().requireSku().sizeChart
        val sizeFormatter = SizeListFormatter(sizeChart)

        return SizeAvailabilityMessages(
            sizeChart = sizeChart,
            sizeFormatter = sizeFormatter,
            rootView = requireActivity().findViewById(android.R.id.content),
            context = context,
        )
    }

    private fun getCurrency(): Currency = currency.value

    private fun handleAddToCartSideEffect(sideEffect: AddToCartSideEffect) {
        when (sideEffect) {
            is RequestSkuCartDetails -> {
                // Unlike the view-scoped launches, this runs in the fragment's scope and outlives
                // the view until the fragment is destroyed.
                lifecycleScope.launch {
                    skuCartDetailsHandler.handle(
                        sideEffect.source,
                        this@SkuVerticalFragment::onCartDetailsHandled,
                    )
                }
            }
            is RequestSizeSelection -> {
                sizesLauncher.openSizesBottomSheet(
                    sideEffect.source,
                    sideEffect.sizes,
                    selectedSizes = sizesViewModel.getSelectedSizes().value ?: emptyList(),
                )
            }
            is RequestAssortmentsFilling -> {
                contactLensesNavigator.openContactLenses(sideEffect.source, sideEffect.assortmentsGroup)
            }
            is RequestAssortmentsValidation -> {
                giftCardSubmitHandler.submitGiftCards(
                    sideEffect.source,
                    sideEffect.assortmentsGroup,
                    assortmentsController.getValues(),
                    { assortmentsToValidate -> validateAssortments(assortmentsToValidate) },
                    { errors -> assortmentsController.setErrors(errors) },
                )
            }
            is CartChanged -> {
                updateCartViews(sideEffect.changeType)
                (binding.recyclerView.adapter as? SectionedItemAdapter)?.applyCartChange(sideEffect)
                presenter.onCartChanged(sideEffect)
            }
            is SendAnalyticsEvent -> {
                addToCartTracker.track(sideEffect.event, sideEffect.source)
            }
            is ShowError -> {
                if (!session.isLoggedIn()) {
                    // Retry the failed cart action once the user has logged in.
                    requireLogin {
                        val action = sideEffect.retryAction
                        // An error with no retry action still asks for login, but nothing is
                        // dispatched after it.
                        if (action != null) {
                            getSkuViewModel().getCartState().dispatch(sideEffect.source, action)
                        }
                    }
                    // Returning here skips the error message, so a logged-out user sees the login
                    // prompt instead of the failure text.
                    return
                }
                showMessage(sideEffect.message)
            }
            is OpenMarketplace -> {
                navigator.navigate(MarketplaceScreen(sideEffect.marketplace))
            }
            is ExecuteAction -> {
                presenter.dispatchAction(sideEffect.action)
            }
        }
    }

    private fun onDialogDismissed() {
        dialogManager.dismiss()
        // The dialog is dismissed before continuing, so the follow-up step runs with no dialog
        // showing.
        continueAfterDialog()
    }

    private fun createAssortmentsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate {
        // The listener is forced non-null here, so passing null throws as soon as this adapter is
        // created.
        return AssortmentsAdapterDelegate(
            context,
            inflater,
            listener!!,
            assortmentsController,
            getSkuViewModel().requireSku().assortmentsGroup,
        )
    }

    private fun createSkuViewModelFactory(): ViewModelProvider.Factory =
        SkuViewModel.Factory(skuRepository)

    private fun getEventLogger(): EventLogger = eventLogger.value

    private fun updatePriceAlert(priceAlertValue: Double?) {
        val skuViewModel = getSkuViewModel()
        // Without a loaded sku this does nothing, since requireSku would otherwise be reached.
        if (skuViewModel.hasSku()) {
            val sku = skuViewModel.requireSku()
            // A sku that should be added to favorites is only added when an alert value is given;
            // with a null value nothing happens, and the update branch below is not tried.
            if (sku.shouldAddToFavorites(priceAlertValue)) {
                if (priceAlertValue != null) {
                    favoritesManager.update(
                        SkuId(sku.baseObjectId),
                        AddFavorite(sku.toFavoriteItem().copy(priceAlert = priceAlertValue)),
                    )
                }
            } else if (sku.shouldUpdatePriceAlert(priceAlertValue)) {
                favoritesManager.update(
                    SkuId(sku.baseObjectId),
                    UpdatePriceAlert(sku.baseObjectId, sku.favorite?.baseObjectId ?: return, priceAlertValue),
                )
            }
        }
    }

    private fun createRecommendationsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate {
        return RecommendationsAdapter(
            context,
            inflater,
            this,
            imageLoader,
            analyticsLogger,
            getCurrency(),
            getSkuViewModel().getCartState(),
            getSkuViewModel()::onAddToCartClicked,
            favoritesManager,
            sharedViewPool,
            presenter::onActionClicked,
        )
    }

    /**
     * True when any selected size is missing from the known sizes; with no known sizes yet, any
     * non-empty selection counts as new, and an empty selection is never new.
     */
    private fun hasNewSizeSelection(selectedSizes: List<Size>): Boolean {
        val currentSizes = availableSizes ?: emptyList()
        return selectedSizes.any { !currentSizes.contains(it) }
    }

    private fun createSkuActionsHelper(): SkuActionsHelper =
        SkuActionsHelper(imageLoader, screenAnalytics, getCurrency(), activity)

    private fun onSubscriptionResult(requestKey: String, result: Bundle) {
        // A result without the message key shows no snackbar.
        result.getString("subscription_message")?.let {
            SnackbarUtils
                .showAccentSnackbar(
                    requireView().rootView,
                    it,
                )
        }
    }

    private fun createSponsorshipAdapter(
        sponsorshipTracker: SponsorshipTracker,
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate {
        return SectionSponsorshipAdapterDelegate(
            context,
            inflater,
            this,
            imageLoader,
            analyticsLogger,
            getCurrency(),
            sponsorshipTracker,
            favoritesManager,
            getSkuViewModel().getCartState(),
            getSkuViewModel()::onAddToCartClicked,
            presenter::onActionClicked,
        )
    }

    private fun createInfoSectionsAdapter(): InfoSectionsAdapter {
        return InfoSectionsAdapter(
            requireContext(),
            layoutInflater,
            { url -> onInfoLinkClicked(url) },
            { action -> onInfoActionClicked(action) },
        )
    }

    private fun createAddToCartTracker(): AddToCartTracker =
        AddToCartTracker(analyticsLogger, cartRepository, messageHelper, viewLifecycleOwner)

    private fun reloadIfNeeded(shouldReload: Boolean) {
        if (shouldReload) loadData()
    }

    companion object Factory {
        fun newInstance(arguments: Bundle?): Fragment {
            // Arguments are attached before the fragment is returned, so they are available once
            // it is added.
            return SkuVerticalFragment().apply { this.arguments = arguments }
        }
    }
}
