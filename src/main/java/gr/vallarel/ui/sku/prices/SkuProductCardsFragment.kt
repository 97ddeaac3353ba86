/*
 * Shows the product cards for one SKU in a sectioned list and runs each card's add-to-cart flow.
 * The presenter is built from the SKU data source and fills the adapter. Each card cell gets the
 * shared cart sync controller and handleAddToCartSideEffect. When a side effect needs more input,
 * it opens a child sheet for sizes or contact lenses. Their answers come back through the
 * "sku.add.to.cart" fragment result and go to the controller again as SizeSelected or
 * ContactLensesFilled. The lazy controllers read viewLifecycleOwner, fragmentFactory and the SKU,
 * so nothing may touch them before onCreate and view creation have run.
 */
package gr.vallarel.ui.sku.prices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import app.addtocart.PlaceholderIntent
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.android.extensions.registerContract
import app.analytics.TicsRepository
import app.api.AuthSession
import api.CartApi
import api.ConfigurationStore
import app.bottomsheet.StackBottomSheetViewModel
import app.login.launch.LoginIntentBuilder
import navigation.dispatch
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.SnackbarUtils
import gr.vallarel.ui.sku.adapters.AbstractProductCardsAdapter
import badge.BadgeListener
import addtocart2.AddToCartProxy
import addtocart2.CartSyncMode
import app.cartrepo.CartRepositoryImpl
import customtabs.LaunchMode
import javax.inject.Provider
import factory.FragmentFactory
import app.fragment.BundleBuilder
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment
import gr.vallarel.ui.product.OfficialResellerViewModel
import app.ralvolia.RalvoLiaPresenterBase as ProductCardsPresenter
import app.ralvolia.SkuProductCardsPresenter
import gr.vallarel.ui.sku.prices.presentation.ProductListItem
import gr.vallarel.ui.sku.vertical.MarketplaceScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
import gr.vallarel.utils.Utils
import info.bottomsheet.InfoBottomSheet
import product.sku.titles.BlpHeaderAdapterDelegate
import product.sku.titles.ProductBoxAdapterDelegate
import product.sku.titles.ProductShelfAdapterDelegate
import product.sku.titles.ProductTitleAdapter
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.RouteKey
import ui.ShowOfficialResellerModal
import kotlinx.coroutines.launch

class SkuProductCardsFragment : InjectableFragment() {

    /**
     * Created in onCreate with this fragment; the navigation and size controllers read it lazily,
     * so using them earlier throws because the property is still uninitialized.
     */
    private lateinit var fragmentFactory: FragmentFactory
    /**
     * Activity-scoped, so its dismiss events are shared with other fragments of the same activity;
     * it is observed in onActivityCreated.
     */
    private val pricesViewModel: StackBottomSheetViewModel
        by activityViewModels()
    private val officialResellerViewModel: OfficialResellerViewModel
        by viewModels()

    /**
     * Read once on first access and cached; each card delegate built by the cell factories
     * receives it.
     */
    private val currency by lazy {
        applicationConfigurationLocalDataSource.applicationConfiguration.currency
    }
    private val skuVerticalViewModel: SkuVerticalViewModel2 by activityViewModels()

    lateinit var cartDataSourceProvider: Provider<CartApi>

    /**
     * Built on first use with the view lifecycle scope, so it must not be touched before the view
     * exists. The cast throws unless the SKU is a Sku.
     */
    private val cartSyncController by lazy {
        val sku = sku as Sku
        AddToCartProxy(
            viewLifecycleOwner.lifecycleScope,
            CartRepositoryImpl(cartDataSourceProvider.get()),
            if (sku.sizeChart == null && sku.assortmentsGroup == null) {
                CartSyncMode.SYNC_WITH_SOURCE
            } else {
                CartSyncMode.SYNC_WITH_CART
            }

        )
    }

    lateinit var ticsRepository: TicsRepository
    /**
     * Lazy like the cart controller, so it binds to the view lifecycle owner present when it is
     * first used.
     */
    private val analyticsController by lazy {
        AddToCartTracker(
            dataSource,
            ticsRepository, remoteConfig, viewLifecycleOwner
        )
    }

    /**
     * Gets the same controller instance that the card cells use, so the details it fetches go
     * through that shared controller.
     */
    private val addToCartController by lazy {
        SkuCartDetailsHandler(cartSyncController, skuDataSourceProvider.get())
    }

    lateinit var utils: Utils
    lateinit var session: AuthSession
    private lateinit var loginBeforeAssortmentAdditionLauncher: ContractLauncher<Intent, ActivityResult>
    lateinit var applicationLogger: EventLogger
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore
    lateinit var badgeManager: BadgeListener
    /**
     * Contact lens sheets open on the child fragment manager, so their results reach the listener
     * registered there in onActivityCreated.
     */
    private val navigationController by lazy {
        ContactLensesNavigator(childFragmentManager, fragmentFactory)
    }
    /**
     * Size sheets also use the child manager and post under the same "sku.add.to.cart" key.
     */
    private val sizeSelectionController by lazy {
        SizesAddToCartLauncher(childFragmentManager, fragmentFactory)
    }

    /**
     * Captures the sizes before the base reset and writes them back afterwards, so a reset keeps
     * the size selection. Example: sizes [M, L] before the reset are still [M, L] after it,
     * provided appliedFilters is not null.
     */
    override fun resetAppliedFilters() {
        val newSelectedSizes = appliedFilters?.sizes
        super.resetAppliedFilters()
        applySelectedSizes(newSelectedSizes)
    }

    override fun onRouteRequested(routeKey: RouteKey) {
        dispatch(this, agent, routeKey)
    }

    override fun onPlusExplanationsRequested() {
        (sku as Sku).plusExplanationsModal?.let {
            PlusBundleExplanationsFragment.show(it, childFragmentManager)
        }
    }

    /**
     * The increase/decrease mode comes from the host activity's intent extra, or false when the
     * extra is absent. It is set on the presenter before the adapter is built, because the cell
     * factories read addToCartButtonMode.
     */
    override fun createAdapter(): ItemListAdapter<ProductListItem> {
        (presenter as SkuProductCardsPresenter).setIncreaseDecreaseMode(
            requireActivity().intent.getBooleanExtra("vallarel.sku.add_cart_button_mode", false)
        )
        // View type 302 gets box cells and 303 gets shelf cells; other view types go to the
        // default factory.
        return SectionedItemAdapter.SectionedAdapterBuilder
            .create(requireContext(), this, ::AbstractProductCardsAdapter)
            .addFactoryDelegate(302, ::createProductCardsCell)
            .addFactoryDelegate(303, ::createRalvoLiaCell)
            .setDefaultFactoryDelegate(::createCardFactory)
            .setDefaultFactoryDelegate(::createPriceCardFactory)
            .build()
    }

    override fun onInfoRequested(info: InfoBottomSheetData) {
        InfoBottomSheet.show(childFragmentManager, info)
    }

    /**
     * Needs the adapter built by createAdapter; any other adapter type makes the cast throw.
     */
    override fun showProductCards(productCards: List<ProductListItem>) {
        (adapter as AbstractProductCardsAdapter).updateItems(productCards)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs the screen view before observing. When a sheet reports it was dismissed with a
        // source button, the controller is told to re-render that button.
        dataSource.logScreen("sku/prices", requireActivity())
        pricesViewModel.dismissEvents().observe(viewLifecycleOwner, Observer {
            if (it.dismissed) {
                it.source?.let { btn ->
                    cartSyncController.handleAction(btn, ReRenderedButton)
                }
            }
        }
        )
        // Size and contact lens sheets post their results under this key on the child manager. The
        // listener is bound to the view lifecycle, so results are delivered only while the view is
        // at least started.
        childFragmentManager.setFragmentResultListener(
            "sku.add.to.cart",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onSizeSelectionResult(requestKey, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before either lazy navigation controller is used, since both take this factory.
        fragmentFactory = FragmentFactory(this)
        // Registered on the activity's result registry against this fragment's lifecycle. Login
        // before adding an assortment is launched through it.
        loginBeforeAssortmentAdditionLauncher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results under this key carry an optional subscription message, which is shown as a
        // snackbar.
        childFragmentManager.setFragmentResultListener(
            "plus_explanations_modal",
            viewLifecycleOwner,
            this::onSubscriptionMessage
        )
    }

    override fun onCustomTabRequested(action: GoToCustomTab) {
        // When dispatch calls back with an intent, it is launched as a custom tab at the action's
        // URL.
        dispatch(this, agent, action) { intent -> openCustomTab(action, intent) }
    }

    override fun onWebUrlRequested(webUrl: WebUrl) {
        webUrlHandler(webUrl)
    }

    /**
     * Although declared after onWebUrlRequested, this property is set during construction, so it
     * is ready before any request arrives.
     */
    private val webUrlHandler = { webUrl: WebUrl -> showWebUrlSheet(webUrl) }

    override fun createPresenter(): ProductCardsPresenter =
        SkuProductCardsPresenter(skuDataSourceProvider.get())

    /**
     * Central handler given to every add-to-cart cell; each side effect type maps to exactly one
     * UI action below.
     */
    private fun handleAddToCartSideEffect(sideEffect: AddToCartSideEffect) {
        when (sideEffect) {
            is RequestSkuCartDetails -> lifecycleScope.launch {
                addToCartController.fetchCartDetails(
                    source = sideEffect.source,
                    onError = this@SkuProductCardsFragment::showError,
                )
            }

            is RequestSizeSelection -> {
                // The sheet preselects the filter's selected sizes, or none when there are no
                // filters.
                val selectedSizes = appliedFilters?.selectedSizes
                sizeSelectionController.openSizesBottomSheet(
                    source = sideEffect.source,
                    sizes = sideEffect.sizes,
                    userSelectedSizes = selectedSizes ?: emptyList()
                )
            }

            is RequestAssortmentsFilling -> navigationController.openContactLenses(
                sideEffect.source,
                sideEffect.assortmentsGroup
            )

            is SendAnalyticsEvent ->
                analyticsController.trackInteraction(sideEffect.source, sideEffect.type)

            is PlaceholderIntent ->
                skuVerticalViewModel.postScreen(MarketplaceScreen(sideEffect.skuId))

            is ShowError -> if (!session.isExpired()) {
                // The callback keeps the side effect, so its action can be retried once login
                // returns.
                launchLogin(loginBeforeAssortmentAdditionLauncher) { activityResult ->
                    onLoginResult(sideEffect, activityResult)
                }
            } else showError(sideEffect.skzError)

            is CartChanged -> {
                // Updates the cards from the new cart line items first, then animates the badge to
                // the new total. The animation counts as an addition only for Addition changes.
                applyChangeType(sideEffect.changeType)
                badgeManager.setBadgeAnimated(
                    1,
                    sideEffect.totalItemsCount,
                    sideEffect.changeType is CartChangeType.Addition
                )
            }
        }
    }

    private fun onLoginResult(
        sideEffect: AddToCartSideEffect,
        activityResult: ActivityResult
    ) {
        // Only RESULT_OK retries; a cancelled login leaves the action unsent. The cast holds
        // because only the ShowError branch calls this.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            (sideEffect as ShowError).action?.run {
                // The stored action, when present, is replayed against the same add-to-cart source
                // that raised the error.
                cartSyncController.handleAction(sideEffect.addToCartSource, this)
            }
        }
    }

    private fun applyChangeType(changeType: CartChangeType) {
        // Only ItemsChange updates the cards. The as? casts make this a no-op when the adapter or
        // presenter is of another type.
        if (changeType is CartChangeType.ItemsChange) {
            (adapter as? AbstractProductCardsAdapter)?.items?.let { items ->
                (presenter as? SkuProductCardsPresenter)?.applyCartLineItems(items, changeType.cartLineItems)
            }
        }
    }

    private fun launchLogin(
        launcher: ContractLauncher<Intent, ActivityResult>,
        onLoginResult: (ActivityResult) -> Unit
    ) {
        // Builds the login intent from the host activity and launches it through the given
        // launcher, passing the result to onLoginResult.
        LoginIntentBuilder
            .forActivity(activity, applicationLogger, false)
            .launchForResult(launcher, onLoginResult)
    }

    private fun onSizeSelectionResult(
        requestKey: String,
        result: Bundle
    ) {
        // Read as a plain Parcelable and then cast, so a value that is not a Size throws here.
        val selectedSize = BundleCompat.getParcelable(
            result,
            "sku_sizes_selected",
            Parcelable::class.java
        ) as Size?
        val selectedLsAssortmentRight = BundleCompat.getParcelableArrayList(
            result,
            "contact_lenses_selected_right",
            Assortment::class.java
        )
        val selectedLsAssortmentLeft = BundleCompat.getParcelableArrayList(
            result,
            "contact_lenses_selected_left",
            Assortment::class.java
        )
        val sourceItem = BundleCompat.getParcelable(
            result,
            "sku_source_result",
            AddToCartSource::class.java
        )
        // Nothing is sent without a source item, because every event is routed back to that card.
        if (sourceItem != null) {
            // A size takes precedence: when one is present, both contact lens lists are ignored.
            selectedSize?.run {
                val sizeSelectedEvent = SizeSelected(
                    source = sourceItem,
                    size = this,
                )
                cartSyncController.handleAction(sourceItem, sizeSelectedEvent)
            } ?: run {
                // The lens event is sent when at least one eye list is present, so one eye may
                // arrive as null.
                if (selectedLsAssortmentRight != null ||
                    selectedLsAssortmentLeft != null
                ) {
                    val lsAssortmentsSelectedEvent = ContactLensesFilled(
                        source = sourceItem,
                        rightEye = selectedLsAssortmentRight,
                        leftEye = selectedLsAssortmentLeft
                    )
                    cartSyncController.handleAction(sourceItem, lsAssortmentsSelectedEvent)
                }
            }
        }
    }

    private fun onSubscriptionMessage(requestKey: String, result: Bundle) {
        // A missing or null message shows nothing.
        result.getString("subscription_message")
            ?.let { message ->
                SnackbarUtils.showAccentSnackbar(requireView().rootView, message)
            }
    }

    private fun openCustomTab(
        tab: GoToCustomTab,
        intent: Intent
    ) {
        // Parses the action's URL value into a Uri and opens it with the default launch mode.
        customTabsWrapper.launch(intent, uri = Uri.parse(tab.url.value), mode = LaunchMode.Default())
    }

    private fun showWebUrlSheet(
        webUrl: WebUrl
    ) {
        // Renders the official reseller modal into the compose sheet host of the fragment's
        // binding.
        ShowOfficialResellerModal(webUrl, officialResellerViewModel).run {
            show(binding.composeSheetHost)
        }
    }

    private fun applySelectedSizes(selectedSizes: List<String>?) {
        // Writes nothing when there are no applied filters; passing null clears the sizes.
        appliedFilters?.sizes = selectedSizes
    }

    private fun createProductCardsCell(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<ProductListItem> {
        // The cast throws unless the presenter came from createPresenter.
        val skuPresenter = presenter as SkuProductCardsPresenter
        // Cart taps go to the shared controller, side effects return to this fragment, and other
        // card actions go to the presenter.
        return ProductBoxAdapterDelegate(
            context, inflater, currency,
            skuPresenter.addToCartButtonMode,
            cartSyncController,
            ::handleAddToCartSideEffect
        ) { action -> skuPresenter.handleAction(action) }
    }

    private fun createRalvoLiaCell(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<ProductListItem> {
        val skuPresenter = presenter as SkuProductCardsPresenter
        // Wired like createProductCardsCell, but with shelf cells for view type 303.
        return ProductShelfAdapterDelegate(
            context, inflater, currency,
            skuPresenter.addToCartButtonMode,
            cartSyncController,
            ::handleAddToCartSideEffect
        ) { action -> skuPresenter.handleAction(action) }
    }

    private fun createCardFactory(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<ProductListItem> {
        // Requires a non-null click listener from the adapter builder; null throws here.
        return ProductTitleAdapter(context, inflater, listener!!)
    }

    private fun createPriceCardFactory(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<ProductListItem> {
        // Like createCardFactory, this throws when the listener is null.
        return BlpHeaderAdapterDelegate(context, inflater, listener!!)
    }

    companion object {

        /**
         * @param abstractSku sku for which product cards will be requested
         * @param shownAsModal whether the fragment will be shown as a popup.
         */
        @JvmStatic
        fun newInstance(
            abstractSku: AbstractSku?,
            applied: Applied?,
            shownAsModal: Boolean,
            loopbackUrlParams: LoopbackUrlParams?
        ): SkuProductCardsFragment =
            SkuProductCardsFragment().apply {
                this.arguments = BundleBuilder.build {
                    // Nullable values are stored even when null. The modal flag gets its own
                    // namespaced key.
                    it.putParcelable("abstract_sku", abstractSku)
                        .putParcelable("applied_filters", applied)
                        .putBoolean("vallarel.sku.prices.shown_as_modal", shownAsModal)
                        .putParcelable("url_params", loopbackUrlParams)
                }
            }
    }
}
