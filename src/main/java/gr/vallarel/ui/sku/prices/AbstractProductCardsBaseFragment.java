/*
 * Shows the price listing of the inherited sku as a grid of product cards under a header with
 * image, name, rating, shop count and an optional map button, and reloads it when the sort order
 * or filters change. Requests go out through fetchPrices to UserSessionStore.loadProductCards with
 * the current sortOrder and appliedFilters. Results come back through setData (cards) and setMeta
 * (shop count, sort, filter data), and setData ends in onLoadFinished, which switches between the
 * list, empty and clear-filters views. Settings screens opened from onClick report back through
 * onActivityResult, which calls reloadData to clear the adapter, reset pagination and fetch again.
 * Across recreation, cards and presenter state live in an activity-scoped PricesViewModel, while
 * meta, sort order and filters go into the saved Bundle; bound view fields are usable only after
 * onViewCreated.
 */
package gr.vallarel.ui.sku.prices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.core.TrackingEvent;
import gr.vallarel.core.navigation.IntentRouter;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.ui.common.SimpleTooltipCallback;
import gr.vallarel.ui.shop.ShopActivity;
import gr.vallarel.ui.sku.ProductCardsListFragment;
import gr.vallarel.ui.sku.adapters.ProductCardsAdapter;
import gr.vallarel.ui.sku.blp.BlpSettingsActivity;
import gr.vallarel.ui.sku.map.ProductLocationsMapActivity;
import gr.vallarel.ui.sku.mvp.ProductCardsPresenter;
import gr.vallarel.ui.sku.mvp.ProductCardsView;
import gr.vallarel.utils.AdapterCellDataProvider;
import gr.vallarel.utils.ScreenUtils;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.utils.TooltipPreferences;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.widgets.ktx.ImageViewKt;
import gr.vallarel.widgets.overlay.OverlayHelper;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.List;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.domain.entities.media.UrlImage;
import vallarel.sdk.domain.entities.product.ProductCards;
import vallarel.sdk.domain.entities.shop.Shop;
import vallarel.sdk.model.Meta;
import vallarel.sdk.repositories.locations.LocationsRepository;

public abstract class AbstractProductCardsBaseFragment extends ProductCardsListFragment<ProductCardsView, ProductCardsPresenter, ProductCards>
  implements ProductCardsView, View.OnClickListener {
  /**
   * Set only by setMeta or restored from the Bundle; updateShopCountText and the open*Settings
   * methods dereference it, so setMeta must have run before they do.
   */
  private Meta meta;
  protected Applied appliedFilters;
  /**
   * Holds "net_price" or "final_price" as set here, by toggleSortSwitch and by setMeta, unless
   * replaced by the restored Bundle value; every fetchPrices call sends it.
   */
  private String sortOrder = "net_price";
  /**
   * Obtained from the activity in onCreate, so it outlives this fragment's view and carries cards
   * and presenter state across recreation.
   */
  protected PricesViewModel viewModel;

  IntentRouter tracker;
  OverlayHelper helper;
  FeatureFlags stringProvider;
  SkuMapAnalytics skuMapAnalytics;

  TooltipPreferences tooltipPrefs;
  javax.inject.Provider<LocationsRepository> shopRepositoryProvider;
  javax.inject.Provider<AdapterCellDataProvider> prefsProvider;

  @BindView(R.id.action_clear_filters) Button mClearFiltersButton;
  @BindView(R.id.clear_filters_container) ScrollView mClearFiltersContainer;

  @BindView(R.id.sku_prices_header_image) ImageView mPricesHeaderImage;
  @BindView(R.id.sku_prices_header_title) TextView mPricesHeaderText;
  @BindView(R.id.sku_prices_header_shops_text) TextView mPricesHeaderShopText;
  @BindView(R.id.sku_prices_header_rating_container) ConstraintLayout mPricesHeaderRatingContainer;
  @BindView(R.id.sku_prices_header_rating) RatingBar mPricesHeaderRating;
  @BindView(R.id.sku_prices_header_rating_count) TextView mPricesHeaderRatingCount;
  @BindView(R.id.sku_prices_header_close_action) ImageView mPricesHeaderCloseAction;
  @BindView(R.id.sku_prices_header_container) AppBarLayout mPricesHeaderContainer;

  @BindView(R.id.sku_prices_header_map_action_container) Button mPricesMapActionContainer;
  @BindView(R.id.sku_header_map_group) Group mPricesMapGroupContainer;

  /**
   * Only replaces the field with a fresh Applied; callers such as onClearFiltersClicked must
   * reload afterwards for the change to show.
   */
  protected void resetAppliedFilters() {
    appliedFilters = new Applied();
  }

  protected final void setAppliedFilters(Applied appliedFilters) {
    this.appliedFilters = appliedFilters;
  }

  private void updateMapGroupVisibility() {
    // The click listener is attached only when the map is available, so the map branch of onClick
    // can only be reached in that case.
    if (isMapEnabled()) {
      mPricesMapGroupContainer.setVisibility(View.VISIBLE);
      mPricesMapActionContainer.setOnClickListener(this);
    } else {
      mPricesMapGroupContainer.setVisibility(View.GONE);
    }
  }

  private void showMapTooltip() {
    // The hint appears at most once: the null check covers calls before binding, the visibility
    // check skips it when updateMapGroupVisibility hid the map, and 1033 is both the key checked
    // here and the id the callback later marks as shown.
    if (mPricesMapActionContainer != null &&
        mPricesMapActionContainer.getVisibility() == View.VISIBLE &&
        !tooltipPrefs.wasShown(1033)) {
      Tooltip.Builder builder = new Tooltip.Builder(1033)
        .a(mPricesMapActionContainer, Tooltip.Gravity.BOTTOM)
        .h(true)
        .k(R.style.SkzWidget_TooltipLayout_ReviewNotice)
        .c(new Tooltip.ClosePolicy()
          .d(true, true)
          .e(true, true), 0)
        .f(getString(R.string.sku_menu_map_hint_discover_nearby_shops_on_the_map))
        .j(true)
        .i(createTooltipListener())
        .b();
      Tooltip.a(requireActivity(), builder).a();
    }
  }

  private boolean isMapEnabled() {
    return sku.getMapInfo().isAvailable();
  }

  /**
   * Stores the new order, logs "sorting_click" with a sorting_value param (no params for a null
   * order), then reloadData so the list is fetched again from its first page.
   */
  private void changeSortOrder(String sortOrder) {
    this.sortOrder = sortOrder;
    analyticsLogger.logEventWithParams("sorting_click", sortOrder == null ? null : AnalyticsParams.of(this::addSortingValue));
    reloadData();
  }

  private void updateShopCountText() {
    // keep the shop name set by bindHeader() for single-shop products
    if (meta.shopCount == 1 && !sku.hasMultipleShops()) {
      return;
    }

    String text;
    // Example: meta.shopCount 3 gives listing_shops_format_multiple formatted with 3, 0 gives the
    // empty text, and 1 reaches the single format only when sku.hasMultipleShops() is true.
    switch (meta.shopCount) {
      case 0:
        text = requireActivity().getResources().getString(R.string.listing_shops_empty);
        break;
      case 1:
        text = requireActivity()
          .getResources()
          .getString(R.string.listing_shops_format_single, meta.shopCount);
        break;
      default:
        text = requireActivity()
          .getResources()
          .getString(R.string.listing_shops_format_multiple, meta.shopCount);
        break;
    }

    mPricesHeaderShopText.setText(text);
  }

  private void reloadData() {
    // The adapter is emptied first so that setData sees a count of 0 and adds a fresh header and
    // cards instead of appending to stale rows; resetting pagination makes fetchPrices start from
    // the beginning.
    listAdapter.clearItems();
    listAdapter.notifyDataSetChanged();

    UserSessionStore.resetPagination();

    fetchPrices();
  }

  /**
   * The b override forwards to d, so both callbacks record the tooltip as shown and showMapTooltip
   * will not show it again.
   */
  private SimpleTooltipCallback createTooltipListener() {
    return new SimpleTooltipCallback() {
      @Override public void b(Tooltip.TooltipView tooltipView, boolean byUser, boolean isAutoHide) {
        d(tooltipView);
      }

      @Override public void d(Tooltip.TooltipView tooltipView) {
        tooltipPrefs.markShown(tooltipView.b());
      }
    };
  }

  private void openFiltersSettings() {
    analyticsLogger.trackEvent(new TrackingEvent("blp_filters_click", "sku", "blp_filters/click", ""));
    // Each settings screen starts for a result with its own request code (116 here, 121 and 122
    // below) that onActivityResult matches; the slide-up transition is set right after the start
    // so it applies to that transition.
    startActivityForResult(
      BlpSettingsActivity.createFiltersIntent(getContext(), meta.personalization, meta.filters),
      116
    );
    requireActivity().overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);
  }

  private void openLocationSettings() {
    analyticsLogger.trackEvent(new TrackingEvent("blp_location_click", "sku", "blp_location/click", ""));
    startActivityForResult(
      BlpSettingsActivity.createLocationIntent(getContext(), meta.personalization),
      121
    );
    requireActivity().overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);
  }

  private void openPaymentTypeSettings() {
    analyticsLogger.trackEvent(new TrackingEvent("blp_payment_type_click", "sku", "blp_payment_type/click", ""));
    startActivityForResult(
      BlpSettingsActivity.createPaymentTypeIntent(getContext(), meta.personalization),
      122
    );
    requireActivity().overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);
  }

  private void toggleSortSwitch() {
    analyticsLogger.trackEvent(new TrackingEvent("blp_switch_value_changed", "sku", "blp_switch/click", ""));
    // "final_price" flips to "net_price", and any other value, including the default "net_price",
    // flips to "final_price".
    changeSortOrder(sortOrder.equals("final_price") ? "net_price" : "final_price");
  }

  /**
   * Triggers an action when a shop image is clicked.
   *
   * @param v the view that was clicked
   */
  private void onShopClicked(View v) {
    // The clicked shop container must carry a Shop as its tag; its id goes into the event label
    // and params and into the "shop_id" extra for ShopActivity.
    Shop shop = (Shop) v.getTag();
    analyticsLogger.trackEventWithParams(
      new TrackingEvent("shop_info_click", "sku", "sku/shop_image/click", String.valueOf(shop.getId())),
      AnalyticsParams.of(
        p -> p.putString("item_name", shop.getName()),
        p -> p.putNumber("item_id", shop.getId())
      )
    );

    Intent intent = new Intent(getContext(), ShopActivity.class).putExtra(
      "shop_id",
      shop.getId()
    );
    startActivity(intent);
  }

  private void onClearFiltersClicked(View view) {
    resetAppliedFilters();
    reloadData();
  }

  /**
   * Passed as the AnalyticsParams.of callback in changeSortOrder, where the field already holds
   * the new order.
   */
  private AnalyticsParams addSortingValue(AnalyticsParams params) {
    return params.putString("sorting_value", sortOrder);
  }

  private void attachScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The header is marked selected while the list can still scroll up, that is, while it is
        // not at its top; at the top canScrollVertically(-1) is false and the state clears.
        mPricesHeaderContainer.setSelected(AbstractProductCardsBaseFragment.this.recyclerView.canScrollVertically(-1));
      }
    });
  }

  private void loadHeaderImage() {
    UrlImage image = sku.getImages().getMainImage();
    // Without a main image the view keeps its layout content; on phones small paddings are set
    // before loading, tablets keep the layout's padding, and default_list is passed as the
    // placeholder.
    if (image == null) return;

    if (!ScreenUtils.isTablet(requireActivity())) {
      mPricesHeaderImage.setPadding(
        getResources().getDimensionPixelSize(R.dimen.default_small_padding),
        getResources().getDimensionPixelSize(R.dimen.default_small_medium_padding),
        getResources().getDimensionPixelSize(R.dimen.default_small_padding),
        getResources().getDimensionPixelSize(R.dimen.default_small_medium_padding)
      );
    }

    ImageViewKt.loadImage(mPricesHeaderImage, image.getUrl(), R.drawable.default_list);
  }

  private void updateRating() {
    // One visibility value drives all three rating views; the rating and count text are set even
    // when hidden.
    final int visibility = sku.hasRating() ? View.VISIBLE : View.GONE;

    mPricesHeaderRatingContainer.setVisibility(visibility);
    mPricesHeaderRating.setVisibility(visibility);
    mPricesHeaderRating.setRating((float) sku.getRating());
    mPricesHeaderRatingCount.setVisibility(visibility);
    mPricesHeaderRatingCount.setText(
      getResources().getString(R.string.sku_tab_info_rating_count, sku.getRatingCount())
    );
  }

  private void bindHeader() {
    loadHeaderImage();
    mPricesHeaderText.setText(sku.getName());
    updateRating();

    // Single-shop products show the shop name here, and updateShopCountText leaves it in place
    // when meta reports one shop.
    if (!sku.hasMultipleShops()) {
      mPricesHeaderShopText
        .setText(requireActivity().getResources().getString(
        R.string.listing_shops_format_single_name, sku.getShopName()
        )
      );
    }
  }

  //region ProductCardsView implementation
  @Override
  public void setData(List<ProductCards> data) {
    // Only the first batch, arriving at an empty adapter, gets a header at position 0; the
    // pagination total is passed twice, once to choose the plural form and once as the formatted
    // number.
    if (listAdapter.getItemCount() == 0) {
      String[] messages = {
        getResources()
          .getQuantityString(
            R.plurals.sku_tab_prices_header_message,
            UserSessionStore.getPagination().getTotalItems(),
            UserSessionStore.getPagination().getTotalItems()
          ),
        ""
      };

      ((ProductCardsAdapter) listAdapter).addHeader(0, messages);
      listAdapter.notifyItemInserted(0);
    }

    // The count is read after any header is added, so the notified range starts right after the
    // existing rows, e.g. with 21 rows present, 20 new cards are notified at positions 21 to 40.
    int numOfData = listAdapter.getItemCount();
    listAdapter.addItems(data);
    listAdapter.notifyItemRangeInserted(numOfData, data.size());

    onLoadFinished();
  }

  @Override
  public void onLoadFinished() {
    isLoading = false;

    // An empty adapter defers to updateEmptyState; otherwise the list shows and the empty view,
    // clear-filters container and progress view hide, and onContentLoaded runs in both cases.
    if (listAdapter.isEmpty()) {
      updateEmptyState();
    } else {
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }

      mClearFiltersContainer.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      progressView.hide();
    }

    onContentLoaded();
  }

  @Override
  public void fetchPrices() {
    // Uses the current sku id, sortOrder and appliedFilters, so callers change those fields before
    // calling.
    UserSessionStore.loadProductCards(sku.getId(), sortOrder, appliedFilters);
  }

  @Override
  public void updateEmptyState() {
    // An unavailable product shows only the empty view, without header; otherwise the list and
    // empty view hide and the header stays, with the clear-filters container offering a reset
    // through onClearFiltersClicked.
    if (sku.isUnavailable()) {
      emptyView.setVisibility(View.VISIBLE);
      mPricesHeaderContainer.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      mPricesHeaderContainer.setVisibility(View.VISIBLE);
      mClearFiltersContainer.setVisibility(View.VISIBLE);
    }

    progressView.hide();
  }
  //endregion

  //region ProductCardsListFragment override methods
  @Override
  public GridLayoutManager createLayoutManager() {
    return ViewUtils.createGridLayoutManager(
      getContext(),
      true,
      6,
      1
    );
  }

  @Override
  protected void trackLoadedShops(AnalyticsLogger analyticsLogger) {
    analyticsLogger.logEvent("sku_shops_loaded");
  }
  //endregion

  //region Fragment implementation
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Attached before the incomplete-sku return, so the header reacts to scrolling even when no
    // prices load.
    attachScrollListener();

    // An incomplete sku skips restore, fetch and header binding.
    if (sku.isIncomplete()) {
      return;
    }

    List<ProductCards> initalProductCards = null;
    // Restores presenter state and cards from the activity-scoped ViewModel and meta, sort order
    // and filters from the Bundle, using the keys written in onSaveInstanceState.
    if (savedInstanceState != null) {
      UserSessionStore.restoreState(viewModel.getPresenterState());
      initalProductCards = viewModel.getProductCards();

      meta = savedInstanceState.getParcelable("vallarel.sku.prices.meta");
      sortOrder = savedInstanceState.getString("vallarel.sku.prices.orderbymethod.selected");
      appliedFilters = savedInstanceState.getParcelable("vallarel.sku.prices.applied.filters");
    }

    // Cached cards are shown again without a request and the restored meta is reapplied; a missing
    // or empty cache falls back to fetchPrices.
    if (initalProductCards != null && !initalProductCards.isEmpty()) {
      setData(initalProductCards);
      setMeta(meta);
    } else {
      fetchPrices();
    }

    bindHeader();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results leave the current list and filters untouched.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    // Only the filters screen (116) returns new filters, in the "applied_filters" extra; results
    // for 121 and 122 reload with the filters already held.
    if (requestCode == 116) {
      this.appliedFilters = data.getParcelableExtra("applied_filters");
      reloadData();
    } else if (requestCode == 121
      || requestCode == 122) {
      reloadData();
    }
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id for shop cells and header controls that use this fragment as listener;
    // other ids do nothing.
    if (v.getId() == R.id.product_card_cell_shop_container) {
      onShopClicked(v);
    } else if (v.getId() == R.id.sku_blp_header_sort_switch) {
      toggleSortSwitch();
    } else if (v.getId() == R.id.sku_blp_header_filters_button) {
      openFiltersSettings();
    } else if (v.getId() == R.id.sku_blp_header_location_container) {
      openLocationSettings();
    } else if (v.getId() == R.id.sku_blp_header_payment_method_container) {
      openPaymentTypeSettings();
    } else if (v.getId() == R.id.sku_prices_header_close_action) {
      requireActivity().onBackPressed();
    } else if (v.getId() == R.id.sku_prices_header_map_action_container) {
      analyticsLogger.logEvent("sku_map_click");
      ProductLocationsMapActivity.start(getHostActivity(), sku.getId());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to the activity, so the same instance is returned after the fragment is recreated
    // within that activity.
    viewModel = new ViewModelProvider(requireActivity()).get(PricesViewModel.class);

    // Initial filters come from the arguments; requireArguments throws if the fragment was created
    // without any.
    setAppliedFilters(requireArguments().getParcelable("applied_filters"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_prices, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (helper != null) {
      helper.setListener(null);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The ViewModel is reset before presenter state and current items are stored in it, so cards
    // stay in memory rather than in the Bundle, while the small values below are parcelled under
    // keys read in onActivityCreated.
    viewModel.reset();
    UserSessionStore.saveState(viewModel.getPresenterState());
    viewModel.setProductCards(listAdapter.getItems());

    outState.putParcelable("vallarel.sku.prices.meta", meta);
    outState.putString("vallarel.sku.prices.orderbymethod.selected", sortOrder);
    outState.putParcelable("vallarel.sku.prices.applied.filters", appliedFilters);
  }

  @Override
  public void onStop() {
    super.onStop();
    // The overlay is dismissed whenever the fragment stops; its listener is cleared only in
    // onDestroy.
    if (helper != null) {
      helper.dismiss(getActivity());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must run before any bound field is touched; until then they are null.
    ButterKnife.bind(this, view);

    // Modal presentation only swaps the close icon; the click still goes to onBackPressed through
    // onClick.
    if (getArguments().getBoolean("vallarel.sku.prices.shown_as_modal")) {
      mPricesHeaderCloseAction.setImageResource(R.drawable.ic_action_close);
    }

    mPricesHeaderCloseAction.setOnClickListener(this);
    mClearFiltersButton.setOnClickListener(this::onClearFiltersClicked);

    // Reads the sku's map info, so sku must already be set when the view is created.
    updateMapGroupVisibility();
  }

  /**
   * Sets the meta for the products displayed on the grid.
   *
   * @param meta the products' meta
   */
  @Override
  public void setMeta(Meta meta) {
    super.setMeta(meta);

    this.meta = meta;

    // The server's order is adopted only when order options are present: orderedBy "final_price"
    // keeps final price, any other value gives "net_price"; otherwise the current order stays.
    if (!meta.orderByMethods.isEmpty()) {
      sortOrder = "final_price".equals(meta.orderedBy) ? "final_price" : "net_price";
    }

    ProductCardsAdapter adapter = (ProductCardsAdapter) listAdapter;
    adapter.setMeta(meta);

    // Both calls run after the field is set, since updateShopCountText reads meta and the tooltip
    // depends on the map button's visibility.
    updateShopCountText();
    showMapTooltip();
  }

  @Override
  public void showLoading() {
    super.showLoading();

    // Keeps the clear-filters prompt hidden while a load is in progress.
    mClearFiltersContainer.setVisibility(View.GONE);
  }
  //endregion
}
