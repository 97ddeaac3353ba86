/*
 * Shows the cart lines just added, along with horizontal cart recommendations, and lets the user
 * edit a line's values in an inline change panel. Clicks from the bound buttons and from both list
 * adapters all arrive in onClick, which forwards them to AddToCartPresenter. The presenter calls
 * back through the AddToCartView methods to fill the lists, open or close the change panel and
 * report totals. Closing, navigating to the cart, messages and errors are sent to an
 * activity-scoped AddToCartViewModel rather than handled here. onActivityCreated picks one of
 * three start paths: start the presenter, send the user to login first, or replay the saved lists
 * from the Bundle.
 */
package gr.vallarel.widgets.addtocartmodule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate

import com.niobiumlabs.android.apps.vallarel.R

import app.ui.AnalyticsLogger
import app.ui.EventLogger
import interceptors.NetworkLiveData
import gr.vallarel.ui.common.BaseFragment
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.common.mvp.PresenterDelegate
import gr.vallarel.utils.ProfileBadgeUpdateCoordinator
import badge.BadgeManager
import gr.vallarel.utils.resolveColor
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.ChangeableCartLineItemValue
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueAdapter
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueExtractor
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueExtractors

import javax.inject.Provider

import vallarel.sdk.SdkError
import vallarel.sdk.Session
import vallarel.sdk.data.cart.CartSource

import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.marketplace.CartRecommendation
import vallarel.sdk.model.Meta

import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.core.routing.IntentRouter
import gr.vallarel.navigation.login.ActivityLauncher
import gr.vallarel.widgets.addtocartmodule.change.ProductChangeView
import gr.vallarel.widgets.addtocartmodule.change.ChildChangeView
import gr.vallarel.widgets.addtocartmodule.change.InlineChangeView
import gr.vallarel.widgets.addtocartmodule.change.ChangeViewWrapper
import gr.vallarel.widgets.addtocartmodule.change.ChangeViewFactory

/**
 * Fragment showing the items just added to the cart, with cart recommendations.
 */
class AddToCartFragment constructor(
    private val cartSource: CartSource?,
    cartLineItemValueExtractor: CartLineItemValueExtractor<in CartLineItem>,
    private val userSession: Session?,
) : BaseFragment<AddToCartView, AddToCartPresenter>(),
    AddToCartView,
    View.OnClickListener {
    /**
     * The constructor accepts an extractor contravariant in CartLineItem. It is cast to the
     * invariant type because that is what createPresenter passes to AddToCartPresenter.
     */
    private val cartLineItemValueExtractor = cartLineItemValueExtractor as CartLineItemValueExtractor<CartLineItem>

    /**
     * Assigned in onActivityCreated, so it must not be used before then.
     */
    private lateinit var addToCartViewModel: AddToCartViewModel

    @BindView(R.id.add_to_cart_line_item_values) lateinit var cartLineItemValues: RecyclerView

    @BindView(R.id.add_to_cart_recommendations_list) lateinit var cartRecommendationsList: RecyclerView

    @BindView(R.id.add_to_cart_title) lateinit var title: TextView

    @BindView(R.id.change_container) lateinit var changeContainer: FrameLayout

    @BindView(R.id.cancel_change) lateinit var cancelChange: Button

    @BindView(R.id.save_change) lateinit var saveChange: Button

    @BindView(R.id.cell_add_to_cart_change_screen) lateinit var changeScreen: ConstraintLayout

    @BindView(R.id.add_to_cart_continue_shopping) lateinit var continueShopping: ImageButton

    @BindView(R.id.add_to_cart_recommendations_title) lateinit var cartRecommendationsTitle: TextView

    @BindView(R.id.add_to_cart_success_addition_image) lateinit var successImage: ImageView

    @BindView(R.id.add_to_cart_go_to_cart) lateinit var goToCart: Button

    @BindView(R.id.add_to_cart_recommendations_group) lateinit var cartRecommendationsGroup: Group

    /**
     * Created in onViewCreated; it drives the show and hide of the change panel.
     */
    private lateinit var addToCartFragmentAnimations: AddToCartFragmentAnimations

    /**
     * Both lists are kept only so that onSaveInstanceState can write them out and restoreState can
     * hand them back to the presenter.
     */
    private var cartLineItems: List<CartLineItem> = emptyList()
    private var cartRecommendations: List<CartRecommendation> = emptyList()

    /**
     * Used to persist total number of items between activity recreations.
     */
    private var totalItemsInCart: Int = 0

    /**
     * These lateinit dependencies must be assigned before onViewCreated, onActivityCreated or
     * onResume run. Reading any of them earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var applicationLoggerProvider: Provider<EventLogger>

    internal lateinit var analyticsLogger: AnalyticsLogger

    internal lateinit var routerProvider: Provider<IntentRouter>

    internal lateinit var connectionLiveData: NetworkLiveData

    internal lateinit var badgeManager: BadgeManager

    internal lateinit var profileBadgeUpdateCoordinator: ProfileBadgeUpdateCoordinator

    /**
     * This default is also the fallback that restoreState uses when the Bundle has no saved UI
     * state.
     */
    private var uiState: AddToCartUiState = AddToCartUiState(shouldConfirmSizeAndColor = false)

    /**
     * No-argument constructor. With it, cartSource is null, so onActivityCreated closes the screen
     * at once and never starts the presenter.
     */
    constructor() : this(null, CartLineItemValueExtractors.defaultExtractor(), null)

    /**
     * The screen is closed first, then the click is logged with the item id and name, and then the
     * routed intent for the recommendation is started.
     */
    private fun openRecommendation(cartRecommendation: CartRecommendation) {
        close()
        analyticsLogger.logEventWithParams(
            "sku_recommendation_click",
            AnalyticsParams
                .of({ withItemId(cartRecommendation, it) }, { withItemName(cartRecommendation, it) }),
        )
        startActivity(IntentFactory.createIntent(cartRecommendation, routerProvider.get()))
    }

    private fun withItemId(
        cartRecommendation: CartRecommendation,
        params: AnalyticsParams,
    ): AnalyticsParams = params.put("item_id", cartRecommendation.id)

    private fun withItemName(
        cartRecommendation: CartRecommendation,
        params: AnalyticsParams,
    ): AnalyticsParams = params.putString("item_name", cartRecommendation.getName())

    /**
     * ButterKnife wires only these two buttons. cancelChange and saveChange get this listener in
     * onViewCreated, and the two adapters receive the fragment as their click listener, so their
     * row views also land here.
     */
    @OnClick(R.id.add_to_cart_go_to_cart, R.id.add_to_cart_continue_shopping)
    override fun onClick(v: View) {
        when (v.id) {
            // For the change-value and free-text rows, the view's tag must hold a
            // ChangeableCartLineItemValue; any other tag makes the click a no-op.
            R.id.change_in_cart_line_change_value,
            R.id.free_text_prompt_in_cart_line_item,
            -> {
                val value = v.tag as? ChangeableCartLineItemValue ?: return
                presenter.changeValue(value)
            }
            R.id.add_to_cart_continue_shopping -> presenter.continueShopping()
            R.id.add_to_cart_go_to_cart -> presenter.goToCart()
            R.id.cancel_change -> presenter.cancelChange()
            R.id.save_change -> presenter.saveChange()
            // A recommendation row with no tag is ignored through the safe-call.
            R.id.cart_recommendation_container ->
                (v.tag as CartRecommendation?)?.let {
                    openRecommendation(
                        it,
                    )
                }
        }
    }

    /**
     * Messages are not displayed here; they go to the view model as MessagesReceived.
     */
    override fun showMessages(messages: List<String>) {
        addToCartViewModel.dispatch(MessagesReceived(messages))
    }

    override fun onDismissed() {}

    /**
     * The base class handles the error first, and then the error is also sent to the view model.
     */
    override fun onErrorReceived(error: SdkError) {
        super.onErrorReceived(error)
        addToCartViewModel.dispatch(ErrorReceived(error))
    }

    override fun onContinueShoppingClicked() {
        analyticsLogger.logEvent("add_to_cart_continue_shopping_click")
        addToCartViewModel.dispatch(Close)
    }

    override fun onGoToCartClicked() {
        analyticsLogger.logEvent("add_to_cart_go_to_cart_click")
        addToCartViewModel.dispatch(GoToCart)
    }

    /**
     * The screen is logged, the change view is added to changeContainer, and its optional
     * onAttached hook runs once the view is attached. Only then does the panel animate in.
     * closeChangeView undoes these steps.
     */
    override fun showChangeView(changeViewWrapper: ChangeViewWrapper) {
        analyticsLogger.logScreen(changeViewWrapper.screenName, requireActivity())
        changeContainer.addView(changeViewWrapper.view, changeViewWrapper.layoutParams)
        changeViewWrapper.onAttached?.let { it() }
        addToCartFragmentAnimations.show()
    }

    /**
     * All rows are replaced and the whole list is refreshed. After that, a callback is posted on
     * the list with a 250 ms delay to dispatch AfterChangeViewWrapperIsSet.
     */
    override fun setData(lineItemValues: List<CartLineItemValue>) {
        val adapter = cartLineItemValues.adapter as CartLineItemValueAdapter
        adapter.setItems(lineItemValues)
        adapter.notifyDataSetChanged()
        cartLineItemValues.postDelayed({ dispatchAfterDataSet() }, 250)
    }

    private fun dispatchAfterDataSet() {
        addToCartViewModel.dispatch(AfterChangeViewWrapperIsSet)
    }

    override fun showCartLineItems(
        cartLineItems: List<CartLineItem>,
        addToCartUiState: AddToCartUiState,
    ) {
        // Both values are stored for onSaveInstanceState before being sent on.
        this.cartLineItems = cartLineItems
        this.uiState = addToCartUiState
        // The list must not be empty: only the first line item is sent to the view model, and an
        // empty list throws here.
        addToCartViewModel.dispatch(LineItemsReceived(cartLineItems[0], addToCartUiState))
        goToCart.isEnabled = true
        // Merchant swap takes priority over count. For example, two lines with one swapped shows
        // the merchant-swapped title, two unswapped lines show the multiple-lines title, and a
        // single line shows the default title.
        title.apply {
            text =
                when {
                    cartLineItems.any { it.isMerchantSwapped == true } -> getString(R.string.add_to_cart_merchant_swapped)
                    cartLineItems.size > 1 -> getString(R.string.add_to_cart_multiple_lines_title)
                    else -> getString(R.string.add_to_cart_title)
                }
        }
    }

    override fun showRecommendations(cartRecommendations: List<CartRecommendation>) {
        this.cartRecommendations = cartRecommendations

        // An empty list hides the whole recommendations group, including its title.
        cartRecommendationsGroup.visibility =
            if (this.cartRecommendations.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // The adapter built in setupRecommendations is cast back so its items can be replaced; the
        // list is then fully refreshed.
        cartRecommendationsList.adapter.apply {
            this as BaseAdapterDelegateRecyclerViewAdapter<CartRecommendation>

            setItems(cartRecommendations)
            notifyDataSetChanged()
        }
    }

    override fun updateRecommendationVisibility() {
        // The success image is shown only when there are no recommendations
        successImage.visibility =
            if (cartRecommendations.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The title is selected exactly when recommendations exist, which is the opposite of the
        // success image's visibility.
        title.isSelected = !cartRecommendations.isEmpty()
    }
    override fun setMeta(meta: Meta) {}

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CANCELED closes the screen whatever the request code. A successful login result
        // starts the presenter and refreshes the profile badges. Any other result does nothing.
        when {
            resultCode == Activity.RESULT_CANCELED -> close()
            resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE ->
                {
                    startPresenter()
                    profileBadgeUpdateCoordinator.refreshBadges()
                }
        }
    }

    fun close() {
        addToCartViewModel.dispatch(Close)
    }

    /**
     * The change-view factories handed to the presenter, in this order, are the product,
     * child-fragment and inline variants. The child one uses childFragmentManager.
     */
    override fun createPresenter(): AddToCartPresenter {
        val changeViewWrappers =
            listOf<ChangeViewFactory>(
                ProductChangeView(requireContext()),
                ChildChangeView(childFragmentManager, requireContext()),
                InlineChangeView(requireContext()),
            )
        return AddToCartPresenter(cartSource, cartLineItemValueExtractor, changeViewWrappers)
    }

    override fun createPresenterDelegate(): FragmentMvpDelegate<AddToCartView, AddToCartPresenter> = PresenterDelegate(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_add_to_cart, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // ButterKnife binds the views before the setup calls below, because each of those calls
        // touches bound views.
        addToCartFragmentAnimations = AddToCartFragmentAnimations(this)
        ButterKnife.bind(this, view)
        setupCartLineItems()
        observeConnection()
        setupRecommendations()
        // These two buttons sit outside the @OnClick list, so they are registered here.
        cancelChange.setOnClickListener(this)
        saveChange.setOnClickListener(this)
        requireContext()
    }

    override fun onResume() {
        super.onResume()
        // The screen is logged on every resume, not only on first display.
        analyticsLogger.logScreen("sku/add_to_cart", requireActivity())
    }

    /**
     * Keys match those read in restoreState; the running total is saved as well.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // outState persists data across
        // activity recreations, in case
        // activity is killed
        outState.putParcelableArrayList(EXTRA_CART_LINE_ITEM, ArrayList(cartLineItems))
        outState.putParcelableArrayList(EXTRA_CART_RECOMMENDATIONS, ArrayList(cartRecommendations))
        outState.putParcelable(EXTRA_CART_UI_STATE, uiState)
        outState.putInt(EXTRA_TOTAL_ITEMS, totalItemsInCart)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because the view model is scoped to the activity, the fragment gets the same instance
        // back after its view or the fragment itself is recreated within that activity.
        addToCartViewModel =
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(AddToCartViewModel::class.java)
        // Without a cart source nothing can be loaded, so the screen is closed straight away
        // through the view model. The return skips starting the presenter.
        if (cartSource == null) {
            close()
            return
        }
        // On first creation, a logged-in user starts the presenter directly. Otherwise login is
        // launched for a result with LOGIN_REQUEST_CODE, and onActivityResult continues from
        // there. When recreated, the saved data is replayed instead.
        if (savedInstanceState == null) {
            if (hasSession()) {
                startPresenter()
            } else {
                ActivityLauncher
                    .launch(activity, applicationLoggerProvider.get(), false)
                    .startForResult(this, LOGIN_REQUEST_CODE)
            }
        } else {
            restoreState(savedInstanceState)
        }
    }

    /**
     * Restores fragment state from saved state.
     *
     * @param savedInstanceState Instance state
     */
    private fun restoreState(savedInstanceState: Bundle) {
        // A missing key falls back to an empty list or the default state. getInt returns 0 when
        // the total was never saved.
        cartLineItems = savedInstanceState.getParcelableArrayList(EXTRA_CART_LINE_ITEM) ?: emptyList()
        uiState =
            savedInstanceState.getParcelable(EXTRA_CART_UI_STATE)
                ?: AddToCartUiState(shouldConfirmSizeAndColor = false)
        cartRecommendations =
            savedInstanceState.getParcelableArrayList(EXTRA_CART_RECOMMENDATIONS) ?: emptyList()
        totalItemsInCart = savedInstanceState.getInt(EXTRA_TOTAL_ITEMS)
        // The presenter receives the saved data directly rather than loading it again through
        // start.
        presenter.present(cartLineItems, uiState, cartRecommendations, totalItemsInCart)
    }

    /**
     * Starts the presenter once the user has a session.
     */
    private fun startPresenter() {
        presenter.start()
    }

    /**
     * Instantiate an [CartLineItemValueAdapter] and set it to the [cartLineItemValues].
     */
    private fun setupCartLineItems() {
        // The fragment is passed as the adapter's click listener, which routes row clicks to
        // onClick.
        cartLineItemValues.run {
            adapter =
                CartLineItemValueAdapter(requireContext(), layoutInflater, this@AddToCartFragment)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeConnection() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // While offline, save is disabled and its text switches to the secondary text colour.
        connectionLiveData.observe(viewLifecycleOwner) { connectionState ->
            saveChange.isEnabled = connectionState.isConnected()
            val color =
                if (connectionState.isConnected()) {
                    requireContext().resolveColor(R.attr.colorSecondary)
                } else {
                    requireContext().resolveColor(android.R.attr.textColorSecondary)
                }
            saveChange.setTextColor(color)
        }
    }

    private fun setupRecommendations() {
        // Recommendations scroll horizontally and are not reversed.
        cartRecommendationsList.run {
            layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )

            // Row clicks reach onClick because the builder receives the fragment as its listener.
            adapter =
                BaseAdapterDelegateRecyclerViewAdapter
                    .builder(requireContext(), this@AddToCartFragment)
                    .addDelegate { context, inflater, listOnClickListener ->
                        CartRecommendationAdapterDelegate(
                            context,
                            inflater,
                            listOnClickListener,
                            applicationLoggerProvider.get(),
                            analyticsLogger,
                        )
                    }.build()
        }
    }

    override fun onTotalItemsChanged(totalItems: Int) {
        // The total is kept for onSaveInstanceState and pushed to the badge manager.
        totalItemsInCart = totalItems
        badgeManager.setBadgeCount(1, totalItemsInCart)
    }

    override fun closeChangeView() {
        // The keyboard is hidden before the panel animates out, and the child views are removed so
        // the next showChangeView starts with an empty container.
        keyboardHelper().hideKeyboard(changeContainer.windowToken)
        addToCartFragmentAnimations.hide()
        changeContainer.removeAllViews()
    }

    /**
     * A null session counts as logged out.
     */
    private fun hasSession(): Boolean = userSession?.isLoggedIn ?: false

    /**
     * Bundle keys for saved state, plus the request code that onActivityResult matches to
     * recognise the login result.
     */
    companion object {
        private const val EXTRA_CART_LINE_ITEM =
            "vallarel.add.to.cart.cart_line_items"
        private const val EXTRA_CART_RECOMMENDATIONS =
            "vallarel.add.to.cart.recommendations"
        private const val EXTRA_CART_UI_STATE =
            "vallarel.add.to.cart.cart.ui.state"
        private const val EXTRA_TOTAL_ITEMS =
            "vallarel.add.to.cart.total_items_in_cart"
        private const val LOGIN_REQUEST_CODE = 109
    }
}
