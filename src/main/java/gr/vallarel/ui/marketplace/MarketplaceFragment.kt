/*
 * Shows one marketplace product and lets the user add it to the cart. The product comes from the
 * presenter, loaded by the id in the host activity's intent, or from saved state. setData stores
 * it and fills the shop logo, category, images, text and cart button. It then renders the
 * add-to-cart control, whose side effects handleAddToCartSideEffect routes to sheets, lookups,
 * login or the badge. Answers from size and lens sheets arrive through a fragment result listener
 * or sheet dismiss events and are fed back to the same AddToCartProxy. onCreate must prepare the
 * child factory and login launcher before super.onCreate, and every bind step needs
 * marketplaceProduct to be set first.
 */
package gr.vallarel.ui.marketplace

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import javax.inject.Inject
import javax.inject.Provider

import app.android.extensions.registerContract

import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory

import order.returns.ReturnAvailability

import app.bottomsheet.StackBottomSheetViewModel

import app.cartrepo.CartRepositoryImpl

import catalog.attributes.CatalogType

import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ProductBinding

import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig

import api.CartApi
import api.ConfigurationStore
import api.MarketplaceApi
import api.SkuApi
import api.UserStore

import app.fragment.CurrencyFormatter
import app.fragment.priceText
import app.fragment.viewBinding

import factory.FragmentFactory

import app.addtocart.AddToCartShowType
import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import app.addtocart.RequestSkuCartDetails
import app.addtocart.AddToCartSideEffect
import gr.vallarel.addtocart.mvi.AddToCartSource
import app.addtocart.CartChanged
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ReRenderedButton
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity
import gr.vallarel.ui.shop.ShopActivity
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.ImageLoader
import gr.vallarel.utils.analytics.MarketplaceAnalytics

import app.view.ktx.loadUrl

import app.login.launch.LoginIntentBuilder

import marketplace.mvp.MarketplaceProductPresenter
import marketplace.mvp.MarketplaceView
import presenter.Connectivity

import navigation.dispatch

import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler

import app.api.AuthSession
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.router.GoToLeafCategory

import app.analytics.TicsRepository

class MarketplaceFragment : MarketplaceFragmentBase<MarketplaceView, MarketplaceProductPresenter>(),
    MarketplaceView, View.OnClickListener {
    /**
     * Built in onActivityCreated with the login state at that moment. onStart and onResume call
     * it, so it must exist before either runs.
     */
    private lateinit var marketplaceAnalyticsLogger: MarketplaceAnalytics

    /**
     * Set only by setData or by restoring saved state. Apart from bindShopLogo, nothing that reads
     * it checks whether it is initialized.
     */
    private lateinit var marketplaceProduct: MarketplaceProduct
    /**
     * Created in onCreate; both lazily built routers take it, so they must not be touched earlier.
     */
    private lateinit var fragmentFactory: FragmentFactory
    /**
     * Overwritten from the activity intent, becoming -1 when the "product_id" extra is missing,
     * then passed to presenter.loadData.
     */
    private var productId: Long = 0
    private var addToCartCount: Int = 0
    /**
     * Registered in onCreate on the activity's registry against this fragment's lifecycle. It is
     * used only to log in after a ShowError without an access token.
     */
    private lateinit var loginBeforeAssortmentAdditionLauncher: ContractLauncher<Intent, ActivityResult>

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var cartDataSource: Provider<CartApi>

    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>

    @Inject
    lateinit var marketplaceDataSource: Provider<MarketplaceApi>

    @Inject
    lateinit var userDataSourceProvider: Provider<RemoteConfig>

    @Inject
    lateinit var shopDataSourceProvider: Provider<UserStore>

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Obtained from agentFactory after super.onCreate; openLeafCategory dispatches through it.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    @Inject
    lateinit var imageLoaderProvider: TicsRepository

    /**
     * Read from the stored application configuration the first time a price is formatted, not at
     * construction.
     */
    private val currency by lazy { createCurrency() }

    private val priceFormatter by lazy { createPriceFormatter() }

    /**
     * Shared at activity scope, so sheet dismiss events from any sheet on that activity reach this
     * fragment.
     */
    private val viewModel: StackBottomSheetViewModel by activityViewModels()

    private val binding by viewBinding(ProductBinding::bind)
    /**
     * Uses viewLifecycleOwner, which throws while no view exists. The first access happens in
     * setData, after the view is created.
     */
    private val addToCartViewModel: AddToCartProxy by lazy { createAddToCartViewModel() }
    private val fragmentRouter: ContactLensesNavigator by lazy { createFragmentRouter() }
    /**
     * Takes addToCartViewModel, so building this router also builds the proxy if it doesn't exist
     * yet.
     */
    private val skuRouter: SkuCartDetailsHandler by lazy { createSkuRouter() }
    private val shopRouter: SizesAddToCartLauncher by lazy { createShopRouter() }

    /**
     * YES falls to the else branch and yields an empty string. The other three states each map to
     * their own string resource.
     */
    private fun getPurchasableMessage(purchasable: ReturnAvailability): String = when (purchasable) {
        ReturnAvailability.NO -> requireContext().getString(R.string.marketplace_product_not_available)
        ReturnAvailability.YES_BUT_OUT_OF_STOCK -> requireContext().getString(R.string.marketplace_product_out_of_stock)
        ReturnAvailability.YES_BUT_USER_REACHED_QUANTITY_LIMIT -> requireContext()
            .getString(R.string.marketplace_product_quantity_reached)
        else -> ""
    }

    /**
     * Routes each side effect emitted by the add-to-cart control. The SKU lookup is the only
     * asynchronous branch.
     */
    private fun handleAddToCartSideEffect(effect: AddToCartSideEffect) {
        when (effect) {
            is RequestSkuCartDetails -> {
                // Runs in the fragment's lifecycleScope, not the view's; lookup errors go to
                // showError.
                lifecycleScope.launch {
                    skuRouter.fetchCartDetails(effect.source, this@MarketplaceFragment::showError)
                }
            }
            is RequestSizeSelection -> {
                // A product with no size chart or sizes opens nothing. A size is offered only if
                // it is a MARKETPLACE size and the warehouse reports YES for it; a null warehouse
                // makes every size unavailable.
                marketplaceProduct.sizeChart?.sizes?.let { sizes ->
                    shopRouter.openSizesBottomSheet(
                        effect.source,
                        sizes.sizes,
                        CatalogType.MARKETPLACE,
                        { size ->
                            size.type == CatalogType.MARKETPLACE && marketplaceProduct.warehouse
                                ?.getPurchasabilityFor(size) == ReturnAvailability.YES
                        },
                    )
                }
            }
            is RequestAssortmentsFilling -> {
                // The lens choice comes back later through the "sku.add.to.cart" result listener
                // in onSaveInstanceState's sibling onViewCreated.
                fragmentRouter.openContactLenses(
                    effect.source,
                    effect.assortmentsGroup,
                )
            }
            is CartChanged -> {
                // The cart changed, so the account badge is refreshed.
                accountBadgeUpdateCoordinator.triggerAccountUpdate()
            }
            is ShowError -> {
                // we need to ask for assortment addition after Login here
                if (!session.hasAccessToken()) {
                    // When logged out, the error is treated as needing a login, and the action is
                    // replayed once login succeeds.
                    launchLoginForResult(
                        loginBeforeAssortmentAdditionLauncher,
                        getHandleOfLoginForResult(effect, this@MarketplaceFragment),
                    )
                } else {
                    // With a token present, the error is shown as is.
                    showError(effect.skzError)
                }
            }
        }
    }

    /**
     * Returns the login callback. Only RESULT_OK with a non-null action re-sends that action to
     * the proxy under its original source. The cast holds because only the ShowError branch calls
     * this.
     */
    private fun getHandleOfLoginForResult(
        effect: AddToCartSideEffect,
        fragment: MarketplaceFragment,
    ): (ActivityResult) -> Unit = { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (effect as ShowError).action?.let {
                fragment.addToCartViewModel.handleAction(effect.addToCartSource, it)
            }
        }
    }

    /**
     * Each enable or disable helper returns true, so updateCartAction can use them as when
     * branches.
     */
    private fun enableCartAction(): Boolean {
        binding.skuActions.skuCartAction.isEnabled = true
        return true
    }

    private fun disableCartActionNotAvailable(): Boolean {
        binding.skuActions.skuCartAction.isEnabled = false
        showCartMessage(getPurchasableMessage(ReturnAvailability.NO))
        return true
    }

    private fun disableCartActionOutOfStock(): Boolean {
        binding.skuActions.skuCartAction.isEnabled = false
        showCartMessage(getPurchasableMessage(ReturnAvailability.YES_BUT_OUT_OF_STOCK))
        return true
    }

    /**
     * The when covers all four states with no else. The quantity-limit state reuses the
     * out-of-stock path, so it disables the button and shows the out-of-stock text.
     */
    private fun updateCartAction(purchasable: ReturnAvailability): Boolean = when (purchasable) {
        ReturnAvailability.YES -> enableCartAction()
        ReturnAvailability.NO -> disableCartActionNotAvailable()
        ReturnAvailability.YES_BUT_OUT_OF_STOCK -> disableCartActionOutOfStock()
        ReturnAvailability.YES_BUT_USER_REACHED_QUANTITY_LIMIT -> disableCartActionOutOfStock()
    }

    /**
     * Builds the login intent against the host activity and starts it through the given launcher,
     * with the callback receiving the result.
     */
    private fun launchLoginForResult(launcher: ContractLauncher<Intent, ActivityResult>, action: (ActivityResult) -> Unit) {
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .launchForResult(launcher, action)
    }

    /**
     * Logs the click, then dispatches GoToLeafCategory with the product category's id and name.
     */
    private fun openLeafCategory() {
        marketplaceAnalyticsLogger.logCategoryClick(marketplaceProduct)
        with(marketplaceProduct.category) {
            dispatch(this@MarketplaceFragment, agent, GoToLeafCategory(id, name))
        }
    }

    /**
     * Logs which view was tapped; both views then open the same media browser. The product comes
     * from the view tag set in bindImages, and all of its images are passed.
     */
    private fun handleImageClick(view: View) {
        when (view.id) {
            R.id.product_image -> {
                marketplaceAnalyticsLogger.logMainImageClick()
            }
            R.id.product_images_button -> {
                marketplaceAnalyticsLogger.logMediaImageCounterClick()
            }
        }
        startActivity(
            MediaBrowserActivity.createImagesIntent(
                requireContext(),
                (view.tag as MarketplaceProduct).images.getAllImages(),
            ),
        )
    }

    /**
     * The click is logged even when the product is null; only a non-null product opens
     * ShopActivity with its id under "shop_id".
     */
    private fun openShop(marketplaceProduct: MarketplaceProduct?) {
        marketplaceAnalyticsLogger.logShopClick(marketplaceProduct)
        marketplaceProduct?.let {
            val shopId: Long = it.shopId
            startActivity(
                Intent(context, ShopActivity::class.java)
                    .putExtra("shop_id", shopId),
            )
        }
    }

    /**
     * Re-renders the add-to-cart button only when a sheet was dismissed and carried a source. The
     * !! relies on source still being non-null after the check.
     */
    private fun handleCartButtonState(
        fragment: MarketplaceFragment,
        state: StackBottomSheetViewModel.SheetDismissEvent,
    ) {
        if (state.dismissed && state.source != null) {
            fragment.addToCartViewModel.handleAction(
                state.source!!,
                ReRenderedButton,
            )
        }
    }

    /**
     * Unpacks a sheet result and turns it into one proxy action. A result without
     * "sku_source_result" is dropped. A size wins over lens lists: a bundle holding a size and a
     * right list yields only SizeSelected.
     */
    private fun onSkuSelectionResult(fragment: MarketplaceFragment, s: String, result: Bundle) {
        // Read as a plain Parcelable and cast, so a missing key gives null and a non-Size value
        // throws.
        val size = BundleCompat.getParcelable(result, "sku_sizes_selected", Parcelable::class.java) as Size?
        val assortmentsRight =
            BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_right", Assortment::class.java)
        val assortmentsLeft =
            BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_left", Assortment::class.java)
        val source =
            BundleCompat.getParcelable(result, "sku_source_result", AddToCartSource::class.java)

        source?.let {
            when {
                size != null -> {
                    fragment.addToCartViewModel.handleAction(
                        it,
                        SizeSelected(it, size),
                    )
                }
                // Either side alone is enough; the missing side is passed on as null.
                assortmentsRight != null || assortmentsLeft != null -> {
                    fragment.addToCartViewModel.handleAction(
                        it,
                        ContactLensesFilled(
                            it,
                            assortmentsRight,
                            assortmentsLeft,
                        ),
                    )
                }
            }
        }
    }

    /**
     * An empty category name hides the action; otherwise it shows the name and routes taps to
     * onClick.
     */
    private fun bindCategory() {
        if (marketplaceProduct.category.name.isEmpty()) {
            binding.productCategoryAction.visibility = View.GONE
        } else {
            binding.productCategoryAction.text =
                marketplaceProduct.category.name
            binding.productCategoryAction.setOnClickListener(this)
        }
    }

    private fun bindShopLogo() {
        // Returns without binding until a product exists.
        if (this::marketplaceProduct.isInitialized.not()) return

        binding.productShopLogo.root.tag = marketplaceProduct
        // A shopId of 0 or below leaves the logo without a click listener, so openShop cannot run
        // for it.
        if (marketplaceProduct.shopId > 0) {
            binding.productShopLogo.root.setOnClickListener(this)
        }
        ImageLoader(requireContext()).bindShopLogo(
            marketplaceProduct.shopLogo,
            binding.productShopLogo.root,
        )
    }

    private fun bindImages() {
        // Tags are set before the empty check, so the click handlers can always read the product.
        binding.productImagesButton.tag = marketplaceProduct
        binding.productImage.tag = marketplaceProduct

        val images = marketplaceProduct.images
        val size = images.size
        // With no images, the method returns before the image gets a click listener, so the image
        // is not clickable.
        if (size == 0) {
            binding.productImagesButton.visibility = View.GONE
            return
        } else {
            val firstImage = images.requireFirst()
            binding.productImage.loadUrl(firstImage.url)
            // Example: three images show the counter "3" and make it clickable. One image hides
            // the counter but keeps the image clickable.
            if (size > 1) {
                binding.productImagesButton.text = String.format(size.toString())
                binding.productImagesButton.compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.default_padding_1)
                binding.productImagesButton.setOnClickListener(this)
            } else {
                binding.productImagesButton.visibility = View.GONE
            }
        }
        binding.productImage.setOnClickListener(this)
    }

    private fun showCartMessage(reason: String) {
        binding.skuActions.skuDisabledCartMessage.text = reason
        binding.skuActions.skuDisabledCartMessage.visibility = View.VISIBLE
    }

    /**
     * Hides the shop action, shows the cart action, then enables or disables it from
     * ecommerceEligible.
     */
    private fun bindCartAction() {
        binding.skuActions.skuShopAction.visibility = View.GONE
        binding.skuActions.root.visibility = View.VISIBLE

        binding.skuActions.skuCartAction.visibility = View.VISIBLE
        binding.skuActions.skuCartAction.setOnClickListener(this)

        updateCartAction(marketplaceProduct.ecommerceEligible)
    }

    /**
     * Binds the logo, category and images, then the text fields. The price uses the lazily built
     * formatter, which reads the currency on first use.
     */
    private fun bindProduct() {
        bindShopLogo()
        bindCategory()
        bindImages()

        binding.productTitle.text = marketplaceProduct.name
        binding.productPrice.text = marketplaceProduct.price.priceText(priceFormatter)
        binding.productAvailability.text = marketplaceProduct.availability
    }

    /**
     * Each create* function backs one lazy property, so it runs at most once per fragment
     * instance.
     */
    private fun createFragmentRouter() = ContactLensesNavigator(childFragmentManager, fragmentFactory)
    private fun createSkuRouter() = SkuCartDetailsHandler(addToCartViewModel, skuDataSourceProvider.get())
    private fun createAddToCartViewModel() = AddToCartProxy(
        viewLifecycleOwner.lifecycleScope,
        CartRepositoryImpl(cartDataSource.get()),
    )
    private fun createShopRouter() = SizesAddToCartLauncher(childFragmentManager, fragmentFactory)
    private fun createPriceFormatter() = CurrencyFormatter.forCurrency(currency)
    private fun createCurrency() = applicationConfigurationLocalDataSource.applicationConfiguration.currency

    /**
     * Meta counts are ignored on this screen.
     */
    override fun reportMetaCount(meta: Meta) = Unit

    /**
     * Runs in the view's scope, so the load is cancelled if the view is destroyed first.
     */
    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData(productId)
        }
    }

    /**
     * Called by the presenter after a load, or directly when a product was restored. The field is
     * stored first because every bind step reads it, and the cart state is set before the
     * add-to-cart control is rendered over it.
     */
    override fun setData(marketplaceProductReceived: MarketplaceProduct) {
        marketplaceProduct = marketplaceProductReceived
        bindProduct()
        bindCartAction()
        showContent()
        binding.skuActions.skuCartAction.renderAddToCart(
            AddToCartMarketplaceProductSource(marketplaceProduct),
            AddToCartShowType.FILLED,
            addToCartViewModel,
            ::handleAddToCartSideEffect,
            Modifier.fillMaxWidth(),
            caption = resources.getString(R.string.add_to_cart_button_caption),
            mode = presenter.getButtonMode(),
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        marketplaceAnalyticsLogger =
            MarketplaceAnalytics(analyticsLogger, session.hasAccessToken())
        productId = requireActivity().intent.getLongExtra("product_id", -1L)
        presenter.setQuantityButtonsVisible(
            requireActivity().intent.getBooleanExtra("key_add_to_cart_button_mode", false))
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
            // Reads the same key that onSaveInstanceState writes; if the key is absent, the field
            // stays unset.
            savedInstanceState.getParcelable<MarketplaceProduct>("vallarel.marketplace.product")?.let {
                marketplaceProduct = it
            }
        }
        if (this::marketplaceProduct.isInitialized) setData(marketplaceProduct) else loadData()
    }

    /**
     * Routes taps by view id. The shop logo branch casts the tag set in bindShopLogo.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.product_images_button,
            R.id.product_image,
            -> {
                handleImageClick(view)
            }
            R.id.product_shop_logo -> {
                openShop(view.tag as MarketplaceProduct)
            }
            R.id.product_category_action -> {
                openLeafCategory()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so child fragments restored there are rebuilt through this
        // factory.
        fragmentFactory = FragmentFactory(this)
        // child fragments are instantiated through the custom factory
        childFragmentManager.fragmentFactory = fragmentFactory
        // Registered before super.onCreate, while the lifecycle has not yet reached STARTED, which
        // the activity result registry requires.
        loginBeforeAssortmentAdditionLauncher =
            requireActivity().activityResultRegistry.registerContract(
                lifecycle,
                ActivityResultContracts.StartActivityForResult(),
            )
        super.onCreate(savedInstanceState)
        // The dispatcher is created only after the injected factory is in place.
        agent = agentFactory.createDispatcher()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_marketplace_product, container, false)

    override fun onResume() {
        super.onResume()
        // Casts the host activity, so the fragment fails here if any other activity hosts it.
        marketplaceAnalyticsLogger.logScreenName(requireActivity() as MarketplaceProductActivity)
    }

    /**
     * Saves the product so that recreation shows it again without a reload.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::marketplaceProduct.isInitialized) {
            outState.putParcelable("vallarel.marketplace.product", marketplaceProduct)
        }
        outState.putInt("add_to_cart_count_updated", addToCartCount)
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including returns from other screens.
        marketplaceAnalyticsLogger.logMarketplaceLoaded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers follow the view lifecycle. The request key must match the key the size
        // and lens sheets post their results under.
        viewModel.dismissEvents().observe(viewLifecycleOwner) { handleCartButtonState(this@MarketplaceFragment, it) }

        childFragmentManager.setFragmentResultListener(
            "sku.add.to.cart",
            viewLifecycleOwner,
        ) { requestKey, bundle -> onSkuSelectionResult(this@MarketplaceFragment, requestKey, bundle) }
    }

    /**
     * The presenter gets a marketplace API instance from the provider and a connectivity check
     * bound to this context.
     */
    override fun createPresenter(): MarketplaceProductPresenter =
        MarketplaceProductPresenter(marketplaceDataSource.get(), Connectivity(requireContext()))

    companion object {
        // Takes no arguments; the product id and button mode are read from the host activity's
        // intent instead.
        fun create(): MarketplaceFragment = MarketplaceFragment()
    }
}
