/*
 * Shows a size picker for adding a product to the cart. It acts as the view of an MVI presenter:
 * the presenter calls the overridden methods, and the fragment switches button visibility, fills
 * the picker view models or posts results to the activity-scoped StackBottomSheetViewModel. The
 * Compose picker in sizesComposeView renders the content held by the fragment-scoped view model
 * and sends taps back to the presenter. The dispatcher is created in onViewCreated. Sizes are
 * loaded from onActivityCreated, after any saved picker state and selection are restored.
 */
package sku.sizes.addtocart2

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.ui.AnalyticsLogger
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import api.ConfigurationStore
import api.SkuApi
import catalog.attributes.AgeSizeType
import app.bottomsheet.StackBottomSheetViewModel
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.SkuSizesLayoutBinding
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.sku.sizes.addtocart.model.Content
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import sizeguide.SizeGuideBottomSheet
import sizepicker.UiSizePickerShopInfo
import sizepicker.UiSizePicker
import sizes.SkuSizesViewModel
import sku.sizes.addtocart.uimodel.BuyBoxUiItem
import sku.sizes.addtocart.uimodel.SizesState.AddToCartAction
import sku.sizes.addtocart.SkuSizesAddToCartViewModel
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction
import vallarel.sdk.router.RouteKey
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.themedbutton.UiThemedButton
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import app.view.ktx.setEnabledAlpha

/**
 * The presenter drives each overridden view method. The header close button, the cart button and
 * the shops button all share the single onClick handler below.
 */
class SkuSizesAddToCartFragment : BaseMviFragment<SkuSizesAddToCartView, SkuSizesAddToCartPresenter>(), SkuSizesAddToCartView, View.OnClickListener {

    private val binding: SkuSizesLayoutBinding by viewBinding(SkuSizesLayoutBinding::bind)

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>
    @Inject
    lateinit var configurationStore: ConfigurationStore
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated. openRoute and shop-info actions use it, and Kotlin throws
     * UninitializedPropertyAccessException if either runs before the view is created.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Read lazily from the arguments that newInstance writes, under the same key. The !! makes a
     * missing argument fail on first access, which happens in createPresenter.
     */
    private val sizesOpeningSource: SkuSizesOpeningSource by lazy {
        BundleCompat.getParcelable(requireArguments(), "sku_sizes_reason_to_open", SkuSizesOpeningSource::class.java)!!
    }

    private val skuViewModel: StackBottomSheetViewModel by activityViewModels()
    private val sizePickerViewModel: SkuSizesViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the two activity-scoped models above. It holds the picker content
     * that the composable renders, that buildResultBundle inspects and that onSaveInstanceState
     * saves.
     */
    private val sizesPickerViewModel: SkuSizesAddToCartViewModel by viewModels()

    /**
     * Takes a fresh SkuApi from the provider for each presenter and passes it the opening source
     * read from the arguments.
     */
    override fun createPresenter(): SkuSizesAddToCartPresenter {
        val skuDataSource = skuDataSourceProvider.get()
        return SkuSizesAddToCartPresenter(skuDataSource, sizesOpeningSource)
    }

    override fun openRoute(routeKey: RouteKey) {
        agent.dispatch(routeKey) { startActivity(it) }
    }

    /**
     * The header title string depends only on the prompt type, through getTitleResId.
     */
    override fun showPrompt(promptType: AgeSizeType) {
        with(binding) {
            headerBinding.sizesHeaderTitle.setText(getTitleResId(promptType))
        }
    }

    /**
     * Posts an empty Bundle, so only the key tells the shared sheet view model what happened.
     */
    override fun refreshView() {
        skuViewModel.postResult("sku_sizes_product_redirection", Bundle())
    }

    /**
     * Logs the chosen size's value first, then posts the source and the selected size together
     * under the add-to-cart key.
     */
    override fun showAddToCartAction(addToCartAction: AddToCartAction) {
        val selectedSize = addToCartAction.selection
        analyticsLogger.logEvent(
            eventName = "add_to_cart_add_size_click",
            extras = BundleBuilder.build {
                it.addSelectedSizeParam(addToCartAction)
            }
        )

        skuViewModel.postResult(
            "sku.add.to.cart", bundleOf(
                "sku_source_result" to addToCartAction.source,
                "sku_sizes_selected" to selectedSize
            )
        )
    }

    private fun BundleBuilder.addSelectedSizeParam(action: AddToCartAction): BundleBuilder =
        putString("selected_size", action.selection.value)

    override fun showSizeList(payload: List<UnitDisplayItem>) {
        sizesPickerViewModel.updateUnits(payload)
    }

    /**
     * Same as showSizeList: both only push the units into the fragment-scoped view model.
     */
    override fun setData(data: List<UnitDisplayItem>) = showSizeList(data)

    override fun reportMetaCount(meta: Meta) {
    }

    /**
     * Runs in the view lifecycle scope, so initializeSizes is cancelled when the view is
     * destroyed. viewLifecycleOwner throws if no view exists yet.
     */
    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.initializeSizes()
        }
    }

    /**
     * Only hides the loading progress bar. It changes no selection state.
     */
    override fun clearSelection() {
        with(binding.loadingBinding) {
            progressBar.visibility = GONE
        }
    }

    override fun showSizeListOnly() {
        binding.actionsBinding.cartButton.setEnabledAlpha(true)
    }

    /**
     * Makes the shop-info container visible and sets its Compose content. Any action clicked
     * inside it goes through the dispatcher.
     */
    override fun showShopInfo(shopInfoModel: BuyBoxUiItem) {
        binding.actionsBinding.shopInfo.apply {
            visibility = VISIBLE
            setThemedContent {
                shopInfoContent(shopInfoModel)
            }
        }
    }

    @Composable
    private fun shopInfoContent(shopInfoModel: BuyBoxUiItem) {
        UiSizePickerShopInfo(
            modifier = Modifier.fillMaxWidth(),
            model = shopInfoModel,
            onAction = { onShopInfoActionClicked(it) }
        )
    }

    private fun onShopInfoActionClicked(action: Action) {
        agent.dispatch(action) { startActivity(it) }
    }

    /**
     * Replaces the cart button with the shops button and hides shop info. The shops button's click
     * then leads to presenter.showNoSizesFallback through onClick.
     */
    override fun showSizesUnavailable() {
        with(binding.actionsBinding) {
            cartButton.visibility = View.GONE
            shopsButton.visibility = View.VISIBLE
            shopsButton.setEnabledAlpha(true)
            shopInfo.visibility = GONE
        }
    }

    /**
     * Reads the current content each time it composes. Size taps are handled asynchronously
     * through onSizeDisplayItemSelected, while other picker actions go straight to
     * presenter.handleAction.
     */
    @Composable
    private fun showSizesContent() {

        val mod = Modifier
            .fillMaxWidth()
            .background(color = VallarelThemeTokens.colors.background.surface.primary)

        val loadedState = sizesPickerViewModel.content.value

        UiSizePicker(
            modifier = mod,
            uiState = loadedState,
            onSizeSelected = {
                onSizeDisplayItemSelected(it)
            },
            onActionClicked = { presenter.handleAction(it) }
        )
    }

    /**
     * The toggle runs in a coroutine tied to the view's lifecycle, so it stops if the view goes
     * away.
     */
    private fun onSizeDisplayItemSelected(sizeDisplayItem: SizeDisplayItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.toggleSelectedSize(sizeDisplayItem.size)
        }
    }

    /**
     * Logs the close together with the availability bundle, then closes the shared sheet with the
     * source as its result.
     */
    override fun showAddToCartSource(addToCartSkuSource: AddToCartSource) {
        analyticsLogger.logEvent(
            eventName = "add_to_cart_close_click",
            extras = buildResultBundle()
        )
        skuViewModel.close(result = addToCartSkuSource)
    }

    /**
     * For example, if content is not Content, the bundle is empty. If every unit size is
     * available, the state is all_available; one unavailable size gives some_available. An empty
     * map also gives all_available, because all() is true on no elements.
     */
    private fun buildResultBundle(): Bundle {
        val contentState = sizesPickerViewModel.content.value
        val uiSizes = (contentState as? Content)?.unitSizes

        if (uiSizes == null) {
            return bundleOf()
        }

        val allSizesAreAvailable = uiSizes.values.all { it.available }
        val state = if (allSizesAreAvailable) "size_picker_all_available" else "size_picker_some_available"

        return BundleBuilder.build {
            it.putString("add_to_cart_state", state)
        }
    }

    /**
     * Only the sizes are forwarded to the activity-scoped picker view model.
     */
    override fun showSelectedSizes(selectedSizes: List<Size>, shouldNotify: Boolean) {
        sizePickerViewModel.selectSizes(selectedSizes)
    }

    /**
     * Waits 150 ms, using a runnable posted on this fragment's view, before telling the shared
     * sheet that its content changed.
     */
    override fun hideLoading() {
        requireView().postDelayed({
            skuViewModel.notifyContentChanged()
        }, 150)
    }

    /**
     * buildResultBundle reads content.value, so it runs after setContent. The registered close
     * bundle then reflects these items, provided setContent updates content synchronously.
     */
    override fun showSizePicker(unitDisplayItems: List<UnitDisplayItem>, topActions: List<SizePickerTopAction>?) {
        sizesPickerViewModel.setContent(unitDisplayItems, topActions)
        skuViewModel.registerScreen("sku.sizes.add.to.cart", "add_to_cart_close_click", buildResultBundle())
    }

    override fun hideProgress() {
        binding.actionsBinding.shopInfo.visibility = GONE
    }

    /**
     * Shows the enabled cart button with shop info and hides the shops fallback.
     */
    override fun showSizeHint() {
        with(binding.actionsBinding) {
            shopsButton.visibility = GONE
            cartButton.visibility = VISIBLE
            cartButton.setEnabledAlpha(true)
            shopInfo.visibility = VISIBLE
        }
    }

    /**
     * The cart button stays visible but is drawn as disabled. Buy-now and shop info are hidden.
     */
    override fun showSizeContent() {
        with(binding.actionsBinding) {
            shopsButton.visibility = GONE
            cartButton.visibility = VISIBLE
            cartButton.setEnabledAlpha(false)
            buyNowAction.visibility = GONE
            shopInfo.visibility = GONE
        }
    }

    /**
     * The when has no else branch, so adding a constant to AgeSizeType makes this stop compiling
     * until a title is mapped for it.
     */
    private fun getTitleResId(type: AgeSizeType): Int {
        return when (type) {
            AgeSizeType.SIZE -> R.string.sku_sizes_add_to_cart_title_for_size
            AgeSizeType.SIZE_NUMBER -> R.string.sku_sizes_add_to_cart_title_for_size_number
            AgeSizeType.AGE -> R.string.sku_sizes_add_to_cart_title_for_age
        }
    }

    override fun showLoading() {
        (binding.loadingBinding.progressBar).visibility = VISIBLE
    }

    override fun openSizeGuide(skuId: Long) {
        SizeGuideBottomSheet.show(
            fragmentManager = requireActivity().supportFragmentManager,
            skuId = skuId
        )
    }

    /**
     * Cart and shops buttons give way to the buy-now button. Shop info is shown only when the CTA
     * state is Enabled.
     */
    override fun showBuyNowButton(buyNowCta: ThemedButton) {
        with(binding.actionsBinding) {
            cartButton.visibility = GONE
            shopsButton.visibility = GONE
            buyNowAction.visibility = VISIBLE
            shopInfo.visibility = when (buyNowCta.state) {
                is ThemedButtonState.Enabled -> VISIBLE
                else -> GONE
            }
            buyNowAction.apply {
                setThemedContent {
                    buyNowActionContent(buyNowCta)
                }
            }
        }
    }

    @Composable
    private fun buyNowActionContent(button: ThemedButton) {
        UiThemedButton(
            button = button,
            onClick = { onBuyNowClicked(button) }
        )
    }

    /**
     * Precondition: the button state is Enabled, otherwise the cast throws ClassCastException. The
     * action is posted under the buy-now key for the shared sheet to handle.
     */
    private fun onBuyNowClicked(button: ThemedButton) {
        val actions = (button.state as ThemedButtonState.Enabled).action

        skuViewModel.postResult(source = "sku-sizes-buy-now-click", args = bundleOf("sku-sizes-buy-now-action" to actions))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The viewBinding delegate binds this view
        // lazily on first access.
        return inflater.inflate(R.layout.sku_sizes_bottom_sheet__add_to_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the listeners and the Compose content are set, so any click or shop-info
        // action that dispatches finds it initialised.
        agent = agentFactory.createDispatcher()

        binding.headerBinding.sizesHeaderDivider.visibility = GONE
        with(binding) {
            headerBinding.sizesHeaderCloseButton.setOnClickListener(this@SkuSizesAddToCartFragment)
            actionsBinding.cartButton.setOnClickListener(this@SkuSizesAddToCartFragment)
            actionsBinding.shopsButton.setOnClickListener(this@SkuSizesAddToCartFragment)
            sizesComposeView.setThemedContent {
                showSizesContent()
            }
        }
    }

    /**
     * Each known id maps to one presenter call. Any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_shops_action -> presenter.showNoSizesFallback()
            R.id.sku_cart_action -> presenter.showAddToCartResult()
            R.id.sku_sizes_header_close_action -> presenter.refreshCartSource()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On restore, the presenter's selected size is set before the picker state is pushed, so
        // the restored UI already matches the selection. If no Content was saved, sizes are loaded
        // before the early return. Every path, fresh start or restore, loads sizes.
        if (savedInstanceState != null) {
            // The safe cast gives null both when the key is missing and when the saved parcel is
            // not Content.
            val sizePickerState = savedInstanceState.getParcelable<Parcelable?>("sku.sizes.picker.ui.state") as? Content
            if (sizePickerState == null) { loadData(); return }

            // An absent saved size falls back to Size.NA instead of null.
            val size = savedInstanceState.getParcelable<Size?>("sku.sizes.add.to.cart.requested.size") ?: Size.NA

            presenter.setSelectedSize(size)
            sizesPickerViewModel.setUiItem(sizePickerState)
        }

        loadData()
    }

    /**
     * Only a Content state is saved, so other states lead to a fresh load on restore. The selected
     * size is written every time, and restore replaces a missing value with Size.NA.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val sizePickerState = sizesPickerViewModel.content.value
        if (sizePickerState is Content) {
            outState.putParcelable("sku.sizes.picker.ui.state", sizePickerState)
        }

        outState.putParcelable("sku.sizes.add.to.cart.requested.size", presenter.getSelectedSize())
    }

    override fun onDestroyView() {
        // The presenter refreshes the selected sizes while the view and binding still exist,
        // before the superclass tears them down.
        presenter.refreshSelectedSizes()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen logs it again.
        analyticsLogger.logScreen("sku/add_to_cart/size_picker", requireActivity())
    }

    companion object {

        /**
         * Stores the opening source under the key that sizesOpeningSource reads. Creating the
         * fragment without this method leaves the arguments missing, and requireArguments then
         * throws.
         */
        internal fun newInstance(skuSizesOpeningSource: SkuSizesOpeningSource): SkuSizesAddToCartFragment {
            val fragment = SkuSizesAddToCartFragment()
            val bundle = Bundle()
            bundle.putParcelable("sku_sizes_reason_to_open", skuSizesOpeningSource)
            fragment.arguments = bundle
            return fragment
        }
    }
}
