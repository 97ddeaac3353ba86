/*
 * Shows one cart proposal as a list of line items and extra rows, with a bottom bar holding the
 * total, shipping label, delivery warning and checkout button. Values packed by newInstance, or
 * restored from saved state, seed the presenter in onActivityCreated, and rebuildAdapter and
 * updateTotals then draw the screen from the presenter's cart. Taps arrive through onClick and
 * become tracking events plus presenter calls, and the presenter answers through the ShopCartView
 * methods that show messages, pickers, the free-text editor and checkout. The themed wrapper is
 * shared by createAdapter, onCreateView and the snackbar colour lookup, and cartTracker must exist
 * before onResume, onStop or refreshCart run.
 */
package gr.vallarel.ui.cart;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.core.SnackbarUtils;
import gr.vallarel.core.TrackingEvent;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.core.routing.IntentRouter;
import gr.vallarel.core.snackbar.SnackbarFactory;
import gr.vallarel.ui.cart.adapters.CartAdapter;
import gr.vallarel.ui.cart.mvp.ShopCartPresenter;
import gr.vallarel.ui.cart.mvp.ShopCartView;
import gr.vallarel.ui.common.BaseListFragment;
import gr.vallarel.ui.common.SensitiveDialogHelper;
import gr.vallarel.ui.common.TextWatcherAdapter;
import gr.vallarel.ui.common.adapters.ItemAdapter;
import gr.vallarel.ui.product.SkzWebBrowserActivity;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.utils.helpcenter.HelpCenterConfig;
import gr.vallarel.utils.helpcenter.HelpCenterNavigator;
import gr.vallarel.widgets.cartlineitemvalue.ChangeableCartLineItemValue;
import gr.vallarel.widgets.customtabs.CustomTabsHelper;
import gr.vallarel.widgets.customtabs.CustomTabsManager;
import gr.vallarel.widgets.textarea.SkzTextAreaActivity;
import vallarel.sdk.router.SkzTextAreaConfiguration;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import net.cachapa.expandablelayout.ExpandableLayout;

import vallarel.sdk.Session;
import vallarel.sdk.data.cart.CartRepository;
import vallarel.sdk.data.cart.CartService;
import vallarel.sdk.domain.entities.cart.CartBannerCaption;
import vallarel.sdk.domain.entities.cart.CartDeliveryInfo;
import vallarel.sdk.domain.entities.cart.CartLineItem;
import vallarel.sdk.domain.entities.cart.CartProposal;
import vallarel.sdk.domain.entities.common.LineItemType;
import vallarel.sdk.router.GoToWebView;

public class ShopCartsFragment extends BaseListFragment<ShopCartView, ShopCartPresenter, CartLineItem> implements ShopCartView {
    @Inject
    Session session;
    @Inject
    AnalyticsLogger eventTracker;
    @Inject
    Provider<EventLogger> applicationLoggerProvider;
    @Inject
    Provider<CartService> cartServiceProvider;
    @Inject
    Provider<CartRepository> cartRepositoryProvider;
    @Inject
    Provider<ComponentProvider> analyticsProvider;
    @Inject
    Provider<FeatureFlags> featureFlagsProvider;
    @BindView(R.id.cart_bottombar)
    AppBarLayout mBottomAppBar;
    @BindView(R.id.cart_total_price_value)
    TextView mCartTotalPriceLabel;
    @BindView(R.id.cart_shipping_count)
    TextView mCartShippingCount;
    @BindView(R.id.cart_checkout_warning_button)
    TextView mCartProposalWarning;
    @BindView(R.id.cart_checkout_warning_container)
    LinearLayout mCartProposalWarningContainer;
    @BindView(R.id.cart_checkout_button)
    Button mCartCheckout;
    @Inject
    Provider<VallarelPreferences> appConfigProvider;
    @Inject
    CustomTabsManager customTabsManager;
    @Inject
    EditIntentFactory editIntentFactory;
    @Inject
    SensitiveDialogHelper sensitiveDialogHelper;
    @Inject
    IntentRouter webRouter;
    @Inject
    HelpCenterNavigator helpCenterLauncher;

    /**
     * Created in onActivityCreated; resume, pause and refresh are forwarded to it from the
     * lifecycle callbacks and refreshCart.
     */
    private CartLifecycleTracker cartTracker;
    /**
     * Read from the theme in onViewCreated and used as the colour of every snackbar this screen
     * shows.
     */
    private int proposalColor;
    /**
     * Taken from arguments or saved state; read only for the no_of_carts analytics value and
     * written back on save.
     */
    private int proposalCount;
    private int themeStyle;
    /**
     * Created once by whichever of createAdapter or onCreateView runs first, so the list rows and
     * the screen layout share one theme.
     */
    private ContextThemeWrapper themeWrapper;
    private boolean plusEnabled;
    /**
     * Set by editLineItemValue; showOptionsPicker does nothing while it is still null.
     */
    private View popupAnchor;
    /**
     * Built in onViewCreated, so line-item clicks must not arrive before the view exists.
     */
    private SkuMapAnalytics skuMapAnalytics;

    /**
     * Packs all six values into the arguments under the keys that onActivityCreated reads on first
     * launch; the restore path uses the same keys except for the cart, which onSaveInstanceState
     * stores under a different key.
     */
    public static Fragment newInstance(int style,
                                       CartProposal cart,
                                       CartBannerCaption perkLabel,
                                       int proposalCount,
                                       int savedItemCount,
                                       boolean cartPlusEnabled) {
        final Fragment fragment = new ShopCartsFragment();

        fragment.setArguments(AnalyticsParams.build(args -> args.putInt("style", style),
                                    args -> args.putInt("proposal_count", proposalCount),
                                    args -> args.putParcelable("proposal_argument", cart),
                                    args -> args.putInt("saved_items_count", savedItemCount),
                                    args -> args.putParcelable("vallarel_plus_promo_banner", perkLabel),
                                    args -> args.putBoolean("cart_vallarel_plus", cartPlusEnabled)));

        return fragment;
    }

    @Override
    public ItemAdapter<CartLineItem> createAdapter() {
        // The inflater is cloned into the themed wrapper so rows pick up the style passed in the
        // arguments; the last adapter argument is the line-item count of the argument cart, not of
        // the presenter's current cart.
        final Context context = getContext();

        if (themeWrapper == null) {
            themeWrapper = new ContextThemeWrapper(getActivity(), getArguments().getInt("style"));
        }

        final LayoutInflater inflater = getLayoutInflater().cloneInContext(themeWrapper);
        return new CartAdapter(
            context,
            inflater,
            this,
            applicationLoggerProvider.get(),
            featureFlagsProvider.get(),
            new CouponTextWatcher(context.getResources().getInteger(R.integer.ecommerce_coupon_length)),
            ((CartProposal) getArguments().getParcelable("proposal_argument")).getLineItems().size());
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return ViewUtils.createGridLayoutManager(getContext(), true, 6, 1);
    }

    @Override
    public ShopCartPresenter createPresenter() {
        return new ShopCartPresenter(session,
                                     cartServiceProvider.get(),
                                     cartRepositoryProvider.get());
    }

    @Override
    public void showErrors(final List<String> errors) {
        // Joins the errors one per line, then drops the trailing newline, so ["a", "b"] becomes
        // "a\nb\n" and is shown as "a\nb".
        StringBuilder sb = new StringBuilder();

        for (String error : errors) {
            sb.append(error);
            sb.append('\n');
        }

        sb.deleteCharAt(sb.length() - 1);

        SnackbarUtils.showSnackbar(getView(), sb.toString());
    }

    @Override
    public void showLineItemDeletedMessage() {
        SnackbarFactory.make(getView(), R.string.cart_line_item_deleted_message)
                    .setDefaultStyle()
                    .setColor(proposalColor)
                    .setLongDuration()
                    .show();
    }

    @Override
    public void showLineItemModifiedMessage() {
        SnackbarFactory.make(getView(), R.string.cart_line_item_modified_message)
                    .setDefaultStyle()
                    .setColor(proposalColor)
                    .setLongDuration()
                    .show();
    }

    /**
     * The list argument is not read; rows are rebuilt from the presenter's cart and the bottom bar
     * is re-evaluated.
     */
    public void showLineItems(List<CartLineItem> items) {
        rebuildAdapter();
        updateBottomBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A first launch reads the arguments, a recreation reads the bundle from
        // onSaveInstanceState; if neither applies, the presenter keeps whatever cart it already
        // has.
        if (isInitialLaunch()) {
            presenter.setCart(getArguments().<CartProposal>getParcelable("proposal_argument"));
            presenter.setSavedItemsCount(getArguments().getInt("saved_items_count"));
            proposalCount = getArguments().getInt("proposal_count");
            themeStyle = getArguments().getInt("style");
            presenter.setPlusPromo(getArguments().<CartBannerCaption>getParcelable("vallarel_plus_promo_banner"));
            plusEnabled = getArguments().getBoolean("cart_vallarel_plus");
        } else if (savedInstanceState != null) {
            presenter.setCart(savedInstanceState.<CartProposal>getParcelable("vallarel.cart.data"));
            presenter.setSavedItemsCount(savedInstanceState.getInt("saved_items_count"));
            proposalCount = savedInstanceState.getInt("proposal_count");
            themeStyle = savedInstanceState.getInt("style");
            presenter.setPlusPromo(savedInstanceState.<CartBannerCaption>getParcelable("vallarel_plus_promo_banner"));
            plusEnabled = savedInstanceState.getBoolean("cart_vallarel_plus");
        }

        // The tracker label is the class name, a slash and the cart id, so presenter.getCart()
        // must be non-null by this point.
        cartTracker = new CartLifecycleTracker(analyticsProvider.get(),
                                               applicationLoggerProvider.get(),
                                               ShopCartsFragment.class.getSimpleName()
                                                       + "/"
                                                       + presenter.getCart().getId(),
                                               this);

        ((CartAdapter) adapter).setPlusEnabled(plusEnabled);
        // The plus flag is handed to the adapter before the rows are built, so the first render
        // already uses it.
        showLineItems(presenter.getCart().getLineItems());
        updateTotals();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 113 is the code openLineItem uses; the cart is refreshed only when that screen
        // reports its contents changed.
        final boolean updated = requestCode == 113
                && resultCode == RESULT_OK
                && data.getBooleanExtra("cart_contents_modified", false);

        if (updated) {
            refreshCart();
        }

        // A text result is fed to the same presenter.selectOption call that a popup menu choice
        // reaches through onOptionSelected.
        if (requestCode == 124 && resultCode == RESULT_OK) {
            presenter.selectOption(data.getStringExtra("result.text"));
        }
    }

    @Override
    public void onClick(final View view) {
        // Ids with their own action are handled here; anything else goes to both the promo and
        // line-item handlers, each of which ignores ids it does not know.
        final int id = view.getId();

        if (id == R.id.shop_cart_applied_coupon_remove) {
            // A remove button without a tag sends an empty coupon string.
            removeCoupon(view.getTag() != null ? (String) view.getTag() : "");
        } else if (id == R.id.cart_shipping_count) {
            showShippingTooltip();
        } else if (id == R.id.cart_checkout_button) {
            proceedToCheckout();
        } else if (id == R.id.cell_cart_screen_saved_items) {
            eventTracker.logNamedEvent("cart_saved_items_click");
            startActivity(new Intent(getContext(), SaveForLaterActivity.class));
        } else if (id == R.id.free_text_prompt_in_cart_line_item
                || id == R.id.change_in_cart_line_change_value) {
            editLineItemValue(view);
        } else if (id == R.id.layout_help_center_entry) {
            openHelpCenter();
        } else {
            handlePromoClick(view);
            handleLineItemClick(view);
        }
    }

    private void handleLineItemClick(final View view) {
        // Only views tagged with a CartLineItem are handled; any other tag ends the call with no
        // effect.
        final Object tag = view.getTag();
        final CartLineItem lineItem = tag instanceof CartLineItem
            ? (CartLineItem) tag
            : null;
        if (lineItem == null) return;

        final int id = view.getId();
        if (id == R.id.line_item_container) {
            skuMapAnalytics.trackClick(lineItem);
            openLineItem(lineItem);
        } else if (id == R.id.line_item_remove) {
            eventTracker.logEvent(new TrackingEvent("sku_delete",
                                                                   "cart",
                                                                    "line_item/remove",
                                                                    Long.toString(lineItem.getSku().getId())));

            // Removal is reported twice: as a named tracking event and as a removal of quantity 1
            // in the store currency.
            eventTracker.logRemoval(getString(R.string.ga_currency), 1, lineItem);
            removeLineItem(lineItem);
        } else if (id == R.id.line_item_minus_quantity) {
            eventTracker.track(new TrackingEvent("sku_amount_click",
                                                                  "cart",
                                                                   "line_item/quantity/decrease",
                                                                   Long.toString(lineItem.getSku().getId())),
                               AnalyticsParams.build(data -> data.putString("item_variant", "decrease_amount")));

            decreaseQuantity(lineItem);
        } else if (id == R.id.line_item_plus_quantity) {
            eventTracker.track(new TrackingEvent("sku_amount_click",
                                                                  "cart",
                                                                  "line_item/quantity/increase",
                                                                  Long.toString(lineItem.getSku().getId())),
                               AnalyticsParams.build(data -> data.putString("item_variant", "increase_amount")));
            
            increaseQuantity(lineItem);
        } else if (id == R.id.line_item_save_for_later) {
            eventTracker.logEvent(new TrackingEvent("sku_save_for_later",
                                                                  "cart",
                                                                   "line_item/sku_save_for_later",
                                                                   Long.toString(lineItem.getSku().getId())));

            saveForLater(lineItem);
        } else if (id == R.id.line_item_info_image) {
            eventTracker.logEvent(new TrackingEvent("sku_info_click",
                                                                "cart",
                                                                "line_item/cart_line_item_info/click",
                                                                Long.toString(lineItem.getSku().getId())));

            eventTracker.track(new TrackingEvent("sku_click",
                                                               "cart",
                                                                "line_item/click",
                                                                Long.toString(lineItem.getSku().getId())),
                               AnalyticsParams.build(data -> data.putString("item_name", lineItem.getName()),
                                data -> data.putNullableString("item_variant", lineItem.getSku().getVariant())));

            showProposalInfo(lineItem, view);
        }
    }

    private void handlePromoClick(final View view) {
        final int id = view.getId();

        if (id == R.id.cart_vallarel_plus_banner_chevron) {
            togglePlusBanner((ExpandableLayout) view.getTag(), (ImageView) view);
        } else if (id == R.id.shop_cart_vallarel_plus_promo_link
                || id == R.id.cart_vallarel_plus_banner_btn_link) {
            final String url = (String) view.getTag();

            startActivity(webRouter.route(new GoToWebView("https://www.shop.example" + url)));
        }
    }

    private void showShippingTooltip() {
        // TextUtils.isEmpty covers both null and empty, so no tooltip is shown without text.
        if (TextUtils.isEmpty(presenter.getCart().getShippingTooltip())) {
            return;
        }

        ViewUtils.showTooltipForView(getContext(),
                mCartShippingCount,
                Tooltip.Gravity.TOP,
                presenter.getCart().getShippingTooltip(),
                R.style.SkzWidget_Tooltip_CartProposalInfo);
    }

    @Override
    public void refreshCart() {
        cartTracker.refresh();
    }

    @Override
    public void openEcommerceCheckout(final String cartId,
                                      final String checkoutToken,
                                      final String popupShopName) {

        // The checkout URI is formatted from a string resource with the cart id, checkout token,
        // shop name and the literal "shop".
        final Context context = getContext();
        final String placeholder = getString(R.string.ecommerce_checkout_uri,
                                             cartId,
                                             checkoutToken,
                                             popupShopName,
                                             "shop");

        // The builder call only sets the enter and exit animations on the shared manager; the tab
        // is opened in the next step.
        customTabsManager.builder()
                .setStartAnimations(context,
                        R.anim.activity_open_translate,
                        R.anim.activity_close_scale)
                .setExitAnimations(context,
                        R.anim.activity_open_scale,
                        R.anim.activity_close_translate);

        // An intent for the in-app browser carrying the same URI and a screen name is passed to
        // the manager together with the parsed URI.
        final Intent fallbackIntent = new Intent(context, SkzWebBrowserActivity.class)
                .putExtra("url_to_load", placeholder)
                .putExtra("screen_to_log", "ecommerce/cart_checkout");
        customTabsManager.open(fallbackIntent, Uri.parse(placeholder),
                               new CustomTabsHelper.Callback());
    }

    @Override
    public void onCartCleared() {

    }

    @Override
    public void showMessage(final String message) {
        SnackbarFactory.makeWithText(getView(), message)
                .setDefaultStyle()
                .setColor(proposalColor)
                .setLongDuration()
                .show();
    }

    @Override
    public void onCartLoadFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is cleared on destroy; the null check guards against the field never having
        // been injected.
        if (customTabsManager != null) {
            customTabsManager.setCallback(null);
        }
    }

    @Override
    public void openFreeTextEditor(final String title,
                                   final String prefilled,
                                   final String placeholder,
                                   final int maxLength) {

        // The request's title, prefilled text, placeholder and length limit are bundled into one
        // configuration for the text-area screen, titled with the cart's top-bar string.
        eventTracker.logNamedEvent("cart/free_text");
        final SkzTextAreaConfiguration config
                = new SkzTextAreaConfiguration(title, prefilled, placeholder, maxLength);

        SkzTextAreaActivity.startForResult(this, getString(R.string.cart_topbar_title), config);
    }

    @Override
    public void onProposalCountChanged(final int count) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Depends on onActivityCreated having built cartTracker.
        cartTracker.resume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The keys mirror those read in the restore branch of onActivityCreated; the cart goes
        // under "vallarel.cart.data" so it is taken from the presenter's current state, not the
        // original argument.
        super.onSaveInstanceState(outState);

        outState.putInt("style", themeStyle);
        outState.putParcelable("vallarel.cart.data", presenter.getCart());
        outState.putInt("proposal_count", proposalCount);
        outState.putInt("saved_items_count", presenter.getSavedItemsCount());
        outState.putParcelable("vallarel_plus_promo_banner", presenter.getPlusPromo());
        outState.putBoolean("cart_vallarel_plus", plusEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The style is re-read from the arguments on every view creation, but the wrapper keeps
        // the theme it was first built with.
        themeStyle = getArguments().getInt("style");

        if (themeWrapper == null) {
            themeWrapper = new ContextThemeWrapper(getActivity(), themeStyle);
        }

        inflater =  inflater.cloneInContext(themeWrapper);

        return inflater.inflate(R.layout.fragment_shop_cart, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The tracker is paused before the custom tabs manager is connected to the host activity.
        cartTracker.pause();
        if (customTabsManager != null) {
            customTabsManager.connect(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because the colour lookup, listeners and tooltip code below use
        // them; the colour comes from the themed wrapper set up in onCreateView.
        ButterKnife.bind(this, view);
        proposalColor = SnackbarUtils.getThemeColor(themeWrapper, R.attr.proposalColor, true);
        stateController.initialize();
        skuMapAnalytics = new SkuMapAnalytics(eventTracker);
        mCartShippingCount.setOnClickListener(this);
        mCartCheckout.setOnClickListener(this);
    }

    @Override
    public void showOptionsPicker(List<String> options) {
        // Without an anchor from editLineItemValue there is nothing to attach the menu to, so the
        // request is dropped.
        if (popupAnchor == null) return;
        eventTracker.logNamedEvent("cart/options_picker");

        // The menu is themed separately, gets one entry per option text in list order, and the
        // chosen entry's title goes back to the presenter.
        final Context wrapper = new ContextThemeWrapper(requireContext(), R.style.SkzTheme_Cart_Assortment_Change);
        final PopupMenu popupMenu = new PopupMenu(wrapper, popupAnchor, Gravity.END);

        for (int i = 0; i < options.size(); i++) {
            popupMenu.getMenu().add(options.get(i));
        }

        popupMenu.setOnMenuItemClickListener(this::onOptionSelected);
        popupMenu.show();
    }

    @Override
    public void updateBottomBar() {
        super.updateBottomBar();
        // The bar is hidden when there is no cart or the cart has no line items.
        mBottomAppBar.setVisibility(presenter.getCart() != null && !presenter.getCart().getLineItems().isEmpty()
            ? View.VISIBLE
            : View.GONE);
    }

    private void saveForLater(CartLineItem lineItem) {
        presenter.saveForLater(lineItem);
    }

    private void openLineItem(final CartLineItem lineItem) {
        // Sensitive items show a dialog instead of opening the edit screen; other items open it
        // with request code 113, which onActivityResult checks.
        if (lineItem.getType() == LineItemType.SENSITIVE) {
            sensitiveDialogHelper.show(requireContext());
        } else {
            requireActivity().startActivityForResult(editIntentFactory.create(lineItem), 113);
        }
    }

    private void showProposalInfo(final CartLineItem lineItem, final View view) {
        if (lineItem.hasProposalInfo()) {
            ViewUtils.showTooltipForView(getContext(),
                    view,
                    Tooltip.Gravity.TOP,
                    lineItem.getProposalInfo().getText(),
                    R.style.SkzWidget_Tooltip_CartProposalInfo);
        }
    }

    private void increaseQuantity(final CartLineItem lineItem) {
        // Quantity is capped at 10: at 9 the update sends 10, at 10 the sum is 11 and no call is
        // made.
        if (lineItem.getQuantity().getValue() + 1 <= 10) {
            presenter.updateQuantity(lineItem.getId(), lineItem.getQuantity().getValue() + 1);
        }
    }

    private void decreaseQuantity(final CartLineItem lineItem) {
        // Quantity never drops below 1: at 2 the update sends 1, at 1 the result would be 0 and no
        // call is made; removal is a separate action.
        if (lineItem.getQuantity().getValue() - 1 >= 1) {
            presenter.updateQuantity(lineItem.getId(), lineItem.getQuantity().getValue() - 1);
        }
    }

    private void removeLineItem(final CartLineItem lineItem) {
        presenter.removeLineItem(lineItem.getId());
    }

    private void removeCoupon(String coupon) {
        eventTracker.track(new TrackingEvent("voucher_action", "cart", "coupon/unclaim", ""),
                           AnalyticsParams.build(data -> data.putString("item_variant", "removed")));
        presenter.removeCoupon(coupon);
    }

    private void rebuildAdapter() {
        // Rows are always cleared; when the cart is not loaded the list stays empty.
        adapter.clearItems();

        if (presenter.isCartLoaded()) {
            // The promo row is added before the line items only when the feature flag is on and
            // the presenter holds a promo.
            if (featureFlagsProvider.get().isEnabled("enableVallarelPlusPromos")
                    && presenter.getPlusPromo() != null) {
                ((CartAdapter) adapter).setPlusPromo(presenter.getPlusPromo());
                // Promo banner row
                adapter.insertItems(adapter.getItemCount(), 1, 104);
            }

            ((CartAdapter) adapter).setCart(presenter.getCart());
            ((CartAdapter) adapter).setSavedItemsCount(presenter.getSavedItemsCount());
            adapter.setItems(presenter.getCart().getLineItems(), 1, true);
            // Extra rows after the line items, added by raw view type
            adapter.insertItems(adapter.getItemCount(), 1, 101);

            // This row is added only when at least one item is saved for later.
            if (presenter.getSavedItemsCount() > 0) {
                adapter.insertItems(adapter.getItemCount(), 1, 102);
            }

            adapter.insertItems(adapter.getItemCount(), 1, 103);
        }

        // A single full refresh follows all inserts, so the individual inserts do not animate on
        // their own.
        adapter.notifyDataSetChanged();
    }

    private void openHelpCenter() {
        eventTracker.logNamedEvent("help_cart_click");

        final HelpCenterConfig config = new HelpCenterConfig("SDKCart",
                getString(R.string.help_center_subject_cart),
                "App Cart")
                .build();

        // The launcher is prepared with current preferences before each open.
        helpCenterLauncher.prepare(appConfigProvider.get());
        helpCenterLauncher.open(requireActivity(), config);
    }

    private void updateTotals() {
        // Total and shipping label are always rewritten; the warning block is only touched when
        // the cart has delivery info.
        mCartTotalPriceLabel.setText(getString(R.string.cart_proposal_tab_price_label,
                        presenter.getCart().getTotal().getAmount()));
        mCartShippingCount.setText(presenter.getCart().getShippingLabel());

        if (presenter.getCart().hasDeliveryInfo()) {
            final CartDeliveryInfo deliveryInfo = presenter.getCart().getDeliveryInfo();
            mCartProposalWarningContainer.setVisibility(View.VISIBLE);
            mCartProposalWarning.setText(deliveryInfo.getMessage());

            // Delayed and unavailable share one icon and warning gets another; in any other case
            // the icon is left as it was, and the container is never hidden here.
            if (deliveryInfo.isDelayed() || deliveryInfo.isUnavailable()) {
                mCartProposalWarning.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icn_cart_proposal_info_delay,
                        0,
                        0,
                        0);
            } else if (deliveryInfo.isWarning()) {
                mCartProposalWarning.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icn_cart_proposal_info_warning,
                        0,
                        0,
                        0);
            }
        }
    }

    private void proceedToCheckout() {
        // The event carries the number of carts and the selected cart id, and the currency is set
        // from all line items before the presenter starts checkout.
        eventTracker.track(new TrackingEvent("continue_click", "cart", "cart/checkout", ""),
                           AnalyticsParams.build(data -> addNoOfCarts(data), data -> addSelectedProposal(data)));
        eventTracker.setCurrency(getString(R.string.ga_currency), presenter.getCart().getLineItems());

        presenter.checkout();
    }

    private AnalyticsParams addNoOfCarts(final AnalyticsParams data) {
        return data.putInt("no_of_carts", proposalCount);
    }

    private AnalyticsParams addSelectedProposal(final AnalyticsParams data) {
        return data.putString("selected_proposal", presenter.getCart().getId());
    }

    /**
     * Applies a coupon as soon as the typed text reaches exactly the configured length; shorter or
     * longer text triggers nothing.
     */
    class CouponTextWatcher extends TextWatcherAdapter {
        private final int maxLength;

        CouponTextWatcher(final int maxMength) {
            this.maxLength = maxMength;
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Fires again each time the text returns to that length, for example after deleting
            // and retyping one character.
            if (s.length() == maxLength) {
                eventTracker.track(new TrackingEvent("voucher_action", "cart", "coupon/claim", ""),
                                   AnalyticsParams.build(data -> data.putString("item_variant", "applied")));
                presenter.applyCoupon(s.toString());
            }
        }
    }

    private void togglePlusBanner(final ExpandableLayout content,
                                  final ImageView chevron) {

        // When content.e() is true the chevron gets the down-up drawable and c(false) is called;
        // otherwise it gets the up-down drawable and d(true) is called.
        if (content.e()) {
            chevron.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.avd_chevron_down_up));
            content.c(false);
        } else {
            chevron.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.avd_chevron_up_down));
            content.d(true);
        }

    }

    private void editLineItemValue(final View view) {
        // The tapped view is kept as the anchor for a later options picker, and its tag must be a
        // ChangeableCartLineItemValue.
        popupAnchor = view;

        final ChangeableCartLineItemValue lineItem = (ChangeableCartLineItemValue) view.getTag();
        presenter.startEditing(lineItem);
    }

    private boolean onOptionSelected(final MenuItem item) {
        // Returns true so the menu treats the click as handled.
        presenter.selectOption(item.getTitle().toString());
        return true;
    }
}
