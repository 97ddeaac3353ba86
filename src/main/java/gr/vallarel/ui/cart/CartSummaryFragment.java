/*
 * Shows the cart as tabbed pages in a pager when it holds proposals, and otherwise an empty state
 * with a saved-items cell, a help-center cell and a suggested-categories child fragment. A Cart
 * arriving through setData is stored and passed to showContent, which rebuilds the pager adapter
 * from it on every call and then lets refreshTabs restore the selected tab by proposal id rather
 * than by index. That id is updated whenever a tab is selected and survives recreation through the
 * saved-instance bundle. Each resume shows any error passed to newInstance once, then calls
 * loadData; pull-to-refresh resets the adapter before calling loadData.
 */
package gr.vallarel.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.i.k.g0;
import c.i.k.x;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.core.SnackbarUtils;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.di.AppComponent;
import gr.vallarel.ui.cart.adapters.CartPagerAdapter;
import gr.vallarel.ui.cart.di.CartComponent;
import gr.vallarel.ui.cart.di.CartComponentProvider;
import gr.vallarel.ui.cart.di.SuggestedCategoriesController;
import gr.vallarel.ui.cart.presentation.CartPresenter;
import gr.vallarel.ui.cart.presentation.CartView;
import gr.vallarel.ui.common.BaseFragment;
import gr.vallarel.ui.common.PageChangeAdapter;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.utils.analytics.TabAnalytics;
import gr.vallarel.utils.helpcenter.HelpCenterConfig;
import gr.vallarel.utils.helpcenter.HelpCenterNavigator;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import javax.inject.Provider;

import vallarel.sdk.Session;
import vallarel.sdk.SdkError;
import vallarel.sdk.domain.entities.cart.Cart;
import vallarel.sdk.domain.entities.cart.CartProposal;
import vallarel.sdk.domain.entities.cart.CartUtils;
import vallarel.sdk.network.services.CartService;

public class CartSummaryFragment extends BaseFragment<CartView, CartPresenter> implements CartView {

    @BindView(R.id.main_container)
    SwipeRefreshLayout mSwipeToRefreshLayout;
    @BindView(R.id.cart_view_pager)
    ViewPager mCarts;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.empty_state_container)
    NestedScrollView mEmptyStateContainer;
    @BindView(R.id.cell_cart_screen_saved_items_layout)
    MaterialCardView mSavedItemsCountCell;
    @BindView(R.id.cell_cart_screen_help_center_layout)
    MaterialCardView mHelpCenterEntryCell;
    @BindView(R.id.cell_cart_screen_saved_items_title)
    TextView mSavedItemsCountText;
    @BindView(R.id.ecommerce_suggested_categories_container)
    FrameLayout mEcommerceSuggestedCategoriesContainer;
    @BindView(R.id.tabbed_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cart_header_text)
    TextView mCartHeaderText;

    Provider<CartService> cartServiceProvider;

    CartComponentProvider cartComponentProvider;

    Session session;

    FeatureFlags featureFlags;

    WorkManager workManager;

    Provider<EventLogger> applicationLoggerProvider;

    Provider<ComponentProvider> componentProviderFactory;

    Provider<VallarelPreferences> appPreferencesProvider;

    HelpCenterNavigator helpCenterNavigator;

    AnalyticsLogger analyticsLogger;

    private CartPagerAdapter cartPagerAdapter;
    /**
     * Id of the proposal on the current tab, 0 until one is selected or restored; refreshTabs
     * turns it back into a pager position after each adapter rebuild.
     */
    private long selectedProposalId;

    /**
     * Last cart given to setData; null before that, which hasCarts treats as an empty cart.
     */
    private Cart cart;
    /**
     * Only stored by setSavedItemsCount and read by showContent, so a new count shows up on the
     * next showContent call.
     */
    private int savedItemsCount;
    /**
     * Created in onActivityCreated, started in every onResume and stopped in every onStop, so it
     * must exist before the first resume.
     */
    private CartLifecycleTracker lifecycleTracker;
    /**
     * Attached to the tabs in refreshTabs and replaced only when showContent decides a new
     * listener is needed.
     */
    private TabAnalytics tabAnalytics;

    /**
     * Created and added to the suggested-categories container in setupViews; both branches of
     * showContent then run a transaction on this same instance.
     */
    private Fragment suggestedCategoriesFragment;

    private SuggestedCategoriesController suggestedCategoriesController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupViews, which reads the bound views; without it every
        // view field would still be null.
        ButterKnife.bind(this, view);
        // The proposal id is restored only when the saved bundle holds the key; otherwise the
        // field keeps its default of 0.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("vallarel.cart.data.selected.proposal_id")) {
            this.selectedProposalId = savedInstanceState.getLong("vallarel.cart.data.selected.proposal_id");
        }
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.lifecycleTracker = new CartLifecycleTracker(componentProviderFactory.get(),
                applicationLoggerProvider.get(), CartSummaryFragment.class.getSimpleName(), this);
    }

    @Override
    public void onAttach(Context context) {
        // The controller is built before super.onAttach, so it already exists when
        // onAttachFragment forwards child fragments to it; it builds its CartComponent through
        // createCartComponent.
        suggestedCategoriesController = new SuggestedCategoriesController(context.getApplicationContext(), (appComponent) -> createCartComponent(appComponent));
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        suggestedCategoriesController.onFragmentAttached(fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        setTopBar(ToolbarHelper.forActivity(requireActivity()));
        analyticsLogger.logEvent("cart_loaded");
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleTracker.start();
        analyticsLogger.logScreen("ecommerce/cart", requireActivity());
        // The error comes from newInstance; clearing the arguments after showing it keeps the same
        // snackbar from appearing again on later resumes.
        if (hasArguments()) {
            Bundle arguments = getArguments();
            String error = arguments.getString("error", null);
            if (error != null) {
                SnackbarUtils.show(topBar, error);
            }

            arguments.clear();
        }

        // Data is requested on every resume, not only the first one.
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewCreated can put the same proposal back on screen after the fragment is
        // recreated.
        outState.putLong("vallarel.cart.data.selected.proposal_id", selectedProposalId);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleTracker.stop();
    }

    @Override
    public void showError(SdkError error) {
        super.showError(error);
        // An error also ends any pull-to-refresh in progress, so the spinner does not stay up.
        stopRefreshing();
    }

    @Override
    public void setData(Cart cart) {
        // The cart and its proposal list must be non-null, since the proposal count is read here
        // before the cart is stored.
        analyticsLogger.logEventWithParams("cart_info_loaded",
                AnalyticsParams.create(params -> params.put("no_of_carts", cart.getProposals().size())));
        this.cart = cart;
        showContent();
    }

    @Override
    public void showContent() {
        super.showContent();
        stopRefreshing();

        // hasCarts picks the branch: with at least one proposal the pager and header show,
        // otherwise the empty-state views take over.
        if (hasCarts()) {
            mEmptyStateContainer.setVisibility(View.GONE);

            mSwipeToRefreshLayout.setVisibility(View.VISIBLE);
            mCartHeaderText.setVisibility(View.VISIBLE);
            getChildFragmentManager().n().o(suggestedCategoriesFragment).l();
            // A new tab analytics listener is made, for the new adapter below, when no adapter exists
            // yet or when the selected proposal is not an ecommerce one; the old listener is detached
            // first so the tabs do not report twice.
            boolean newTabAnalytics = cartPagerAdapter == null || !isEcommerceSelected();
            if (newTabAnalytics) {
                // On the first call the adapter is null, so nothing is detached and only a new
                // listener is made once the new adapter exists.
                if(cartPagerAdapter != null && tabAnalytics != null) {
                    tabAnalytics.detach(mTabs);
                }
            }

            // A fresh adapter replaces the old one on every call, and it copies savedItemsCount as
            // it stands right now.
            cartPagerAdapter = new CartPagerAdapter(getContext(), getChildFragmentManager());
            cartPagerAdapter.setProposals(cart.getProposals());
            cartPagerAdapter.setSummary(cart.getSummary());
            cartPagerAdapter.setSavedItemsCount(savedItemsCount);
            cartPagerAdapter.setNotices(cart.getNotices());
            mCarts.setAdapter(cartPagerAdapter);
            // The listener is built after the new adapter because it takes that adapter as an
            // argument.
            if (newTabAnalytics) {
                tabAnalytics = new TabAnalyticsListener(analyticsLogger, cartPagerAdapter);
            }

            // refreshTabs then sets tab visibility, fills in the custom tab views and selects the
            // remembered proposal.
            refreshTabs();
        } else {
            mEmptyStateContainer.setVisibility(View.VISIBLE);
            // In the empty state the status bar takes the theme's background color.
            requireActivity()
                    .getWindow()
                    .setStatusBarColor(
                            ThemeUtils.resolveThemeColor(requireActivity(), android.R.attr.colorBackground));

            getChildFragmentManager().n().v(suggestedCategoriesFragment).l();


            mSwipeToRefreshLayout.setVisibility(View.GONE);
            mCartHeaderText.setVisibility(View.GONE);
            mTabs.setVisibility(View.GONE);

            // The saved-items cell appears only for a positive count; with 3 it shows the format
            // string filled with 3, with 0 it stays gone.
            if (savedItemsCount > 0) {
                mSavedItemsCountCell.setOnClickListener(this::onSaveForLaterClick);
                mSavedItemsCountCell.setVisibility(View.VISIBLE);
                mSavedItemsCountText.setText(
                        getString(R.string.save_for_later_title_format, savedItemsCount));
            } else {
                mSavedItemsCountCell.setVisibility(View.GONE);
            }

            mHelpCenterEntryCell.setVisibility(View.VISIBLE);
            mHelpCenterEntryCell.setOnClickListener(this::onHelpCenterClick);
        }
    }

    @Override
    public void setSavedItemsCount(int savedItemsCount) {
        // Only stores the value; it reaches the views on the next showContent, either through the
        // adapter or through the empty-state cell.
        this.savedItemsCount = savedItemsCount;
    }

    @Override
    public void loadData() {
        UserSessionStore.reload();
    }

    /**
     * Assumes cartPagerAdapter is non-null, which showContent guarantees whenever the cart has
     * proposals.
     */
    private void onRefresh() {
        cartPagerAdapter.reset();
        cartPagerAdapter.j();

        loadData();
    }

    /**
     * A cart counts as non-empty when CartUtils.count of its proposals is above 0.
     */
    private boolean hasCarts() {
        return cart != null
                && CartUtils.count(cart.getProposals()) > 0;
    }

    /**
     * Does nothing without an adapter, for a negative index, or when the adapter has no proposal
     * at that index. Otherwise the proposal id is remembered, a tab-click event is logged with the
     * proposal name, the pager moves and the indicator is recolored. Both refreshTabs and the
     * pager's X callback call it.
     */
    private void selectTab(int cartIndex) {
        if (cartPagerAdapter == null) {
            return;
        }
        if (cartIndex >= 0) {
            CartProposal proposal = cartPagerAdapter.getProposalAt(cartIndex);
            if (proposal == null) {
                return;
            }

            selectedProposalId = proposal.getId();

            analyticsLogger.logCategorizedEvent("cart", "cart/tab_click", proposal.getName());

            mCarts.setCurrentItem(cartIndex);
            updateTabIndicatorColor(cartIndex);
        }
    }

    private void setRefreshEnabled(boolean enable) {
        // Returns early when the swipe layout field is null, which it is after the view binding's
        // unbind has cleared it.
        if (mSwipeToRefreshLayout == null) {
            return;
        }

        mSwipeToRefreshLayout.setEnabled(enable);
    }

    /**
     * The top bar is attached and the inset listener set before it is initialized. The tabs are
     * then linked to the pager, and the pager callback enables refresh only when T receives 0 and
     * selects the tab passed to X.
     */
    private void setupViews() {
        ThemeUtils.attachTopBar(mAppBarLayout, topBar);
        setupAppBarInsets();

        topBar.initialize();

        mCartHeaderText.setText(getResources().getString(R.string.cart_topbar_title));
        mTabs.setupWithViewPager(mCarts);
        mCarts.c(new PageChangeAdapter() {
            @Override
            public void T(int i) {
                super.T(i);
                setRefreshEnabled(i == 0);
            }

            @Override
            public void X(int position) {
                super.X(position);
                selectTab(position);
            }
        });
        mSwipeToRefreshLayout.setOnRefreshListener(
                this::onRefresh
        );

        // A new suggested-categories fragment is created each time the views are set up.
        suggestedCategoriesFragment = SuggestedCategoriesFragmentFactory.newInstance();

        getChildFragmentManager()
                .n()
                .q(R.id.ecommerce_suggested_categories_container, suggestedCategoriesFragment)
                .o(suggestedCategoriesFragment)
                .i();
    }

    @Override
    public CartPresenter createPresenter() {
        // Each presenter gets the session and a CartService fetched from its provider at creation.
        return new CartPresenter(session, cartServiceProvider.get());
    }

    @Override
    public void lockTabs() {
        if (hasCarts()) {
            setTabTouchListeners(true);
        }
    }

    @Override
    public void unlockTabs() {
        if (hasCarts()) {
            setTabTouchListeners(false);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Loading hides the tabs and header; showContent shows the header again, and refreshTabs
        // decides whether the tabs return.
        mTabs.setVisibility(View.GONE);
        mCartHeaderText.setVisibility(View.GONE);
    }

    private CartComponent createCartComponent(AppComponent appComponent) {
        // Builds a fresh CartComponent from the provider's builder each time the controller asks.
        return cartComponentProvider.builder().build();
    }

    private void stopRefreshing() {
        if (mSwipeToRefreshLayout.i()) mSwipeToRefreshLayout.setRefreshing(false);
    }

    private void updateTabIndicatorColor(int cartIndex) {
        int color = getTabIndicatorColor(cartIndex);
        mTabs.setSelectedTabIndicatorColor(color);
    }

    /**
     * Index 0, or any index when hasSingleEcommerceProposal is true, gets colorSecondaryVariant,
     * and every other tab gets colorSecondary; with two proposals and the flag off, tab 1 gets
     * colorSecondary.
     */
    private int getTabIndicatorColor(int cartIndex) {
        Context context = requireContext();
        return cartIndex == 0 || hasSingleEcommerceProposal()
                        ? ThemeUtils.resolveColor(
                                context,
                                R.attr.colorSecondaryVariant) :
                ThemeUtils.resolveColor(
                        context,
                        R.attr.colorSecondary);
    }

    /**
     * True for exactly one proposal, or whenever the feature flag is on; with the flag on, even a
     * three-proposal cart hides its tabs and selects its first proposal.
     */
    private boolean hasSingleEcommerceProposal() {
        return (cart != null && CartUtils.count(cart.getProposals()) == 1) ||
                featureFlags.isEnabled("alwaysShowSingleEcommerceProposal");
    }

    private void setupAppBarInsets() {
        x.B0(mAppBarLayout, this::onApplyWindowInsets);
    }

    private void refreshTabs() {
        mTabs.setVisibility(hasSingleEcommerceProposal() ? View.GONE : View.VISIBLE);

        // In the single case the first proposal's id overrides any restored selection.
        if (hasSingleEcommerceProposal()) {
            selectedProposalId = cart.getProposals().get(0).getId();
        }

        // The visibility step above runs first, so it still applies when no adapter exists.
        if (cartPagerAdapter == null) {
            return;
        }

        if (tabAnalytics != null) {
            tabAnalytics.attach(mTabs);
        }

        // Each tab gets the custom view that the adapter's getTabView builds for its position.
        for (int i = 0; i < mTabs.getTabCount(); i++) {
            mTabs.w(i).o(cartPagerAdapter.getTabView(i, mTabs.w(i).e(), mTabs));
        }

        // If getPositionOf gives a negative index, selectTab leaves the current selection as it
        // is.
        selectTab(cartPagerAdapter.getPositionOf(selectedProposalId));
    }

    private g0 onApplyWindowInsets(View view, g0 windowInsets) {
        // If the insets have something to apply...
        if (windowInsets.i() > 0) {
            // Remove any insets listeners
            x.B0(view, null);

            // Apply the inset top to the top bar.
            int topInset = windowInsets.i();
            ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams())
                    .topMargin = topInset;

            // Apply the inset top to the TabLayout.
            ((ViewGroup.MarginLayoutParams) mTabs.getLayoutParams())
                    .topMargin += topInset;

            // Return the remaining Insets
            return windowInsets.c();
        }
        // When i() is 0 or less, neither margin changes and null is returned.
        return null;
    }

    /**
     * Each child of the tab strip's first child gets a listener with the same lock flag. The
     * lambda captures j because the loop variable i is not effectively final.
     */
    private void setTabTouchListeners(boolean lock) {
        for (int i = 0; i < ((ViewGroup) mTabs.getChildAt(0)).getChildCount(); i++) {
            final int j = i;
            ((ViewGroup) mTabs.getChildAt(0))
                    .getChildAt(i)
                    .setOnTouchListener(
                            (view, motionEvent) -> onTabTouch(lock, j, view, motionEvent));
        }
    }

    /**
     * When locked, every touch is consumed so taps never reach the tab. When unlocked, a finger
     * lifted on a tab other than the current page recolors the indicator and performs a click;
     * lifting on tab 2 while page 0 is current recolors for index 2. Returning false lets normal
     * touch handling go on.
     */
    private boolean onTabTouch(boolean lock, int tab, View view, MotionEvent motionEvent) {
        if (lock) {
            return true;
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (tab != mCarts.getCurrentItem()) {
                    updateTabIndicatorColor(tab);
                    view.performClick();
                }
            }
            return false;
        }
    }

    private void onSaveForLaterClick(View view) {
        analyticsLogger.logEvent("cart_saved_items_empty_state_click");
        // Reached only from the empty-state saved-items cell, which is clickable only when the
        // count is positive.
        startActivity(new Intent(getContext(), SaveForLaterActivity.class));
    }

    private void onHelpCenterClick(View view) {
        openHelpCenter();
    }

    private boolean isEcommerceSelected() {
        CartProposal selectedProposal = cartPagerAdapter.getProposalById(selectedProposalId);
        return selectedProposal != null && selectedProposal.getType().isEcommerce();
    }

    public static Fragment newInstance(String error) {
        Fragment fragment = new CartSummaryFragment();

        // A null or empty error leaves the fragment without arguments, so onResume has no error to
        // show.
        if (!TextUtils.isEmpty(error)) {
            Bundle extras = new Bundle();
            extras.putString("error", error);

            fragment.setArguments(extras);
        }

        return fragment;
    }

    private void openHelpCenter() {
        analyticsLogger.logEvent("help_cart_click");
        // The navigator gets the current preferences before every open.
        helpCenterNavigator.setPreferences(appPreferencesProvider.get());
        HelpCenterConfig helpCenterConfig = new HelpCenterConfig(
                "SDKCart",
                getString(R.string.help_center_subject_cart),
                "App Cart"
        ).build();
        helpCenterNavigator.open(requireActivity(), helpCenterConfig);
    }
}
