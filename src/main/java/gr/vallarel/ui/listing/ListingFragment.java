/*
 * Drives a paginated sku listing for one category. The presenter loads pages and holds the
 * category, meta, pagination and filter state, and this fragment turns its callbacks into adapter
 * updates and view changes. setData binds meta and grid columns on the first page, then appends
 * items. onPageReached adds a loading cell and posts the next page request. Filter changes from
 * the filters activity (request code 118), a quick filter or a manufacturer extra go to the
 * presenter and are followed by reloadListing, which clears the adapter and asks for the first
 * page again.
 */
package gr.vallarel.ui.listing;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.core.ToastHelper;
import gr.vallarel.core.analytics.ActivityEventDispatcher;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.ui.categories.adapters.ListingSpanSizeLookup;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.ui.common.adapters.MultiTypeAdapter;
import gr.vallarel.ui.common.decorations.MarginItemDecoration;
import gr.vallarel.ui.common.decorations.VerticalMarginItemDecoration;
import gr.vallarel.ui.filters.FiltersActivity;
import gr.vallarel.ui.listing.adapters.LoadingAdapterDelegate;
import gr.vallarel.ui.listing.adapters.PromotedSkuAdapterDelegate;
import gr.vallarel.ui.listing.adapters.PromotedSkuCard;
import gr.vallarel.ui.listing.adapters.SkuListingAdapter;
import gr.vallarel.ui.listing.adapters.TopActionsAdapter;
import gr.vallarel.ui.listing.mvp.ListingPresenter;
import gr.vallarel.ui.listing.mvp.ListingView;
import gr.vallarel.utils.AdapterCellDataProvider;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.FilterUtils;
import gr.vallarel.utils.ImageLoader;
import gr.vallarel.utils.PreferencesHelper;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.widgets.SkuComparisonButton;
import gr.vallarel.widgets.observer.StickyBannerObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import vallarel.sdk.SdkError;
import vallarel.sdk.domain.entities.filters.AppliedFilter;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.domain.entities.filters.QuickFilter;
import vallarel.sdk.domain.entities.listing.ScreenSize;
import vallarel.sdk.domain.entities.listing.SkuCardLayout;
import vallarel.sdk.domain.entities.listing.SkuCardStyle;
import vallarel.sdk.domain.entities.listing.TopAction;
import vallarel.sdk.model.CategoryMapper;
import vallarel.sdk.model.FilterGroup;
import vallarel.sdk.model.Manufacturer;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.PromotedSku;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.notifications.cache.NotificationSettingsCache;
import vallarel.sdk.router.RouteKey;

/**
 * Vallarel listing screen for one category's skus, paginated, with promoted cards, top actions,
 * quick filters, a filters button and a sticky filters banner. The presenter owns category, meta,
 * pagination and filter state; this class only maps them to views.
 */
public class ListingFragment
    extends
    AbstractListingFragment<ListingView, ListingPresenter, Sku>
    implements
    ListingView,
    SkuComparisonButton.Listener,
    PromotedSkuCard.Listener {

  /**
   * Observer whose listener is cleared in onDestroy and which is unregistered from the activity in
   * onStop; both calls are guarded against null.
   */
  @Inject StickyBannerObserver stickyBannerObserver;

  /**
   * Shows the category limit error when the comparison button refuses another sku.
   */
  @Inject ToastHelper compareLimitNotifier;

  /**
   * Supplies the second argument of the presenter built in createPresenter.
   */
  @Inject Provider<NotificationSettingsCache> repositoryProvider;

  @BindView(R.id.compare_view) SkuComparisonButton mSkuComparisonButton;

  @BindView(R.id.listing_filters_button) ExtendedFloatingActionButton mFiltersAction;

  @BindView(R.id.sticky_filters_banner) LinearLayout stickyFiltersBanner;

  @BindView(R.id.sticky_filters_banner_action) Button stickyFiltersBannerAction;

  /**
   * Created in createAdapter and registered as the delegate for view type 113, so it exists before
   * onTopActionsLoaded fills it.
   */
  private TopActionsAdapter topActionAdapter;

  /**
   * Both providers are read each time a promoted sku delegate is built in createPromotedAdapter.
   */
  @Inject Provider<AdapterCellDataProvider> viewCacheProvider;
  @Inject Provider<ImageLoader> imageLoaderProvider;
  @Inject Provider<VallarelPreferences> dimensionProvider;

  /**
   * True from opening the filters screen until onActivityResult runs. While it is set, filters
   * button clicks are ignored, so a double tap starts only one filters screen.
   */
  private boolean awaitingFiltersResult;
  @Inject PreferencesHelper preferencesHelper;

  /**
   * Reacts to vertical scroll direction on the filters button: positive dy and negative dy take
   * separate branches, and dy of 0 changes nothing.
   */
  private void attachScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && mFiltersAction.z()) {
          // Scrolling down
          mFiltersAction.F();
        } else if (dy < 0) {
          mFiltersAction.y();
        }
      }
    });
  }

  private void addToComparison(Sku sku) {
    // When addSku returns true, the sku was taken and nothing else happens; on false, the category
    // limit message is wrapped in an SdkError and shown.
    if (mSkuComparisonButton.addSku(sku, "listing")) {
      return;
    }
    compareLimitNotifier.show(getActivity(),
        SdkError.fromMessage(getString(R.string.compare_item_count_category_limit)));
  }

  /**
   * Logs a GA event for a promoted sku click
   *
   * @param item The promoted sku
   */
  private boolean logPromotedSkuClick(PromotedSku item) {
    // The generic event is logged before the badge check, so it is sent for every promoted sku.
    // The return value only reports whether the badge event was also logged.
    analyticsLogger.logEvent("promoted_sku_click");
    String event;
    if (item.toBadge() == null) {
      return false;
    }
    String badge = item.toBadge().getTitle();
    // Lowercases with the default locale and swaps spaces for underscores, so a badge titled "Best
    // Price" becomes best_price_sku_click.
    badge =
        badge.toLowerCase(Locale.getDefault()).replace(" ", "_") + "_sku_click";
    event = badge;
    analyticsLogger.logEvent(event);
    return true;
  }

  private void hideFiltersAction() {
    mFiltersAction.setVisibility(View.GONE);
  }

  private void hideTitleAndCompare() {
    mTitleContainer.setVisibility(View.GONE);
    mSkuComparisonButton.setVisibility(View.GONE);
  }

  private void updateComparisonButton() {
    // Needs a non-null category; it is called from onListingReady.
    mSkuComparisonButton.bind(presenter.getCategory().getId(), this);
  }

  /**
   * Builds one manufacturer filter group for the current category code and a snapshot holding a
   * single applied filter for that manufacturer. FilterUtils resolves the filter against that
   * group, and the result becomes the presenter's initial filters. The caller reloads afterwards.
   * A null manufacturer leaves the filters untouched.
   */
  private void applyManufacturerFilter(Manufacturer manufacturer) {
    if (manufacturer == null) {
      return;
    }
    List<FilterGroup> filterGroups = new ArrayList<>();
    FilterGroup manufacturerFilterGroup = FilterUtils.createManufacturerGroup(
        presenter.getCategory().getCode(), manufacturer, new ArrayList<>());
    filterGroups.add(manufacturerFilterGroup);

    FiltersSnapshot filtersState = new FiltersSnapshot();

    AppliedFilter appliedFilter = new AppliedFilter(manufacturer.objectId, manufacturer.name, null,
        null);
    filtersState.getAppliedFilters().add(appliedFilter);
    FilterUtils.resolveAppliedFilters(filtersState,
        getResources(), filterGroups);
    presenter.setInitialFilters(filtersState);
  }

  /**
   * Indicates whether the selected category's sku cards are laid out as lines for the current
   * screen size.
   *
   * @return True if the cards are shown as lines.
   */
  private boolean isLineLayout() {
    Meta meta = presenter.getMeta();
    // Missing meta or a missing layout falls back to tiles.
    if (meta == null || presenter.getMeta().getSkuCardLayout() == null) {
      return false;
    }

    // The isTablet resource picks WIDE on tablets and NARROW otherwise, and the layout's style for
    // that size decides.
    ScreenSize orientation = requireContext().getResources().getBoolean(R.bool.isTablet)
        ? ScreenSize.WIDE
        : ScreenSize.NARROW;
    return presenter.getMeta().getSkuCardLayout().getStyle(orientation) == SkuCardStyle.LINE;
  }

  /**
   * Returns the selected category's listing layout settings. If they don't exist the default ones
   * will be returned instead.
   *
   * @return The listing's layout settings.
   */
  private SkuCardLayout getListingLayoutSettings() {
    // With no meta, or no layout in it, default settings are used.
    SkuCardLayout layout = presenter.getMeta() == null
        ? null
        : presenter.getMeta().getSkuCardLayout();
    return layout == null ? new SkuCardLayout() : layout;
  }

  private SkuListingAdapter createSkuAdapter(Context context,
      LayoutInflater layoutInflater, View.OnClickListener clickListener,
      Sku item, int cellWidth,
      EventLogger applicationLogger, FeatureFlags featureFlags, int mNumberOfColumns) {
    // Default cell factory for the builder. Context, inflater, click listener, logger, flags and
    // column count are passed through, and the cell settings come fresh from cellSettingsProvider
    // on each call.
    return new SkuListingAdapter(context, layoutInflater, clickListener,
        applicationLogger, featureFlags,
        mNumberOfColumns,
        cellSettingsProvider.get());
  }

  private BaseAdapterDelegate createPromotedAdapter(Function0 layoutSettings,
      Context context,
      LayoutInflater layoutInflater, View.OnClickListener clickListener) {
    // This fragment is the card listener. The layout settings go in as a function, so cards read
    // the layout of whatever meta is current.
    return new PromotedSkuAdapterDelegate(context, layoutInflater, clickListener, this,
        viewCacheProvider.get(), imageLoaderProvider.get(), applicationLogger, layoutSettings);
  }

  /**
   * Resets the listing's scroll.
   *
   * @param activity The consumer of the event
   */
  private void resetListingScroll(androidx.fragment.app.FragmentActivity activity) {
    recyclerView.m1(0);
    presenter.onScrollReset();
  }

  private void loadPosition(int position) {

    // Runs posted from onPageReached, so the request follows the loading cell being added.
    presenter.loadPage(position);
  }

  private void onFiltersClick(View view) {
    // Guarded by awaitingFiltersResult.
    if (awaitingFiltersResult) {
      // Ignore clicks while the filters screen has not returned its result yet.
      return;
    }

    openFiltersScreen();
  }

  private void onStickyBannerActionClick(View view) {
    presenter.dismissStickyBanner();
  }

  /**
   * Indicates whether the specified position is a promoted sku found at top.
   *
   * @param position The item's location.
   * @return True if the item is found at position with index 0 and it's an instance of {@link
   * PromotedSku}.
   */
  private boolean isPromotedAtTop(Sku item, int position) {
    return position == 0 && item instanceof PromotedSku;
  }

  /**
   * Opens a new activity for result showing the available filters.
   */
  private void openFiltersScreen() {
    analyticsLogger.logEvent("fab_click");
    // The meta's default order is written into the filters state before it is sent, so the filters
    // screen opens with the category's default sort. This needs meta to be loaded.
    presenter.getFiltersState().setOrderBy(presenter.getMeta().defaultOrderBy);
    Intent i = new Intent(requireActivity(), FiltersActivity.class)
        .putExtra("category", CategoryMapper.toParcelable(presenter.getCategory()))
        .putExtra("listing_filter_state", presenter.getFiltersState());
    // Request code 118 is matched in onActivityResult, and the awaiting flag is set right after
    // the screen is started.
    startActivityForResult(i, 118);
    awaitingFiltersResult = true;
  }

  /**
   * Indicates what is needed to take place after the filters picking flow. It involves setting the
   * given filter state to be used and reloading the listing result to entail the new given filters
   * state.
   *
   * @param filtersState The newly selected filter state to be applied.
   */
  private void applyFiltersResult(FiltersSnapshot filtersState) {
    // The views are prepared before the new state is applied. reloadListing comes last, so the
    // first page is requested with the new filters. It does nothing while a load is still running.
    prepareForReload();
    presenter.applyFilters(filtersState);
    reloadListing();
  }

  private void applyRecyclerPadding() {
    int padding = requireActivity().getResources().getDimensionPixelSize(
        R.dimen.default_small_padding);
    int paddingBottom =
        requireActivity().getResources().getDimensionPixelSize(R.dimen.listing_recycler_bottom_padding);
    // Sides use the small default padding, the top is zero and the bottom has its own dimension.
    recyclerView.setPadding(padding, 0, padding, paddingBottom);
  }

  /**
   * Shows the filters action button.
   */
  private void showFiltersAction() {
    mFiltersAction.setVisibility(View.VISIBLE);
  }

  private void showTitleAndCompare() {
    mTitleContainer.setVisibility(View.VISIBLE);
    mSkuComparisonButton.setVisibility(View.VISIBLE);
  }

  /**
   * Fired when a sku item is clicked.
   *
   * @param item The {@link Sku} that was clicked.
   * @param position The position of the item.
   */
  private void onSkuClicked(final Sku item, int position) {
    if (item == null) {
      return;
    }

    // The sku gets the current category before it is logged or opened.
    item.category = presenter.getCategory();

    if (item.isEcommerce()) {
      // Only ecommerce skus send the sku-click event, with the currency string from resources.
      analyticsLogger.logSkuClick(getString(R.string.ga_currency), item);
    }

    // When openSkuPreview reports true, the click ends here, so neither openSku nor the promoted
    // badge event runs.
    boolean showPreviewScreen = openSkuPreview(item, position, presenter.getFiltersState());
    if (showPreviewScreen) {
      return;
    }

    openSku(item, position, presenter.getFiltersState());

    // Badge analytics apply only to a PromotedSku at position 0, and only after openSku.
    if (isPromotedAtTop(item, position)) {
      PromotedSku promotedSku = (PromotedSku) item;
      logPromotedSkuClick(promotedSku);
    }
  }

  private void setupGridColumns() {
    // Does nothing until a category exists.
    if (presenter.getCategory() != null) {
      int numberOfColumns = isLineLayout()
          ? getResources().getInteger(R.integer.lines_number_of_columns)
          : getResources().getInteger(R.integer.tiles_number_of_columns);
      layoutManager.setSpanCount(numberOfColumns);
      // The span lookup gets the same column count and a list holding view type 113, the top
      // actions type registered in createAdapter.
      layoutManager.setSpanSizeLookup(new ListingSpanSizeLookup(applicationLogger, listingAdapter, numberOfColumns,
          Collections.singletonList(113)));
    }
  }

  @Override
  public void setData(List<Sku> items) {
    // Meta binding and column setup run only while the adapter is empty, which is the first page
    // after a reload; later pages only append.
    if (listingAdapter.isEmpty()) {
      final Meta meta = presenter.getMeta();
      bindMeta(meta);
      setupGridColumns();
    }
    listingAdapter.setCurrentPage(presenter.getPagination().getCurrentPage());
    // The loading cell added by onPageReached is removed before the page's items are added with
    // their page number and last-page flag.
    listingAdapter.removeLoadingItem();
    listingAdapter.addItems(items,
        presenter.getPagination().getCurrentPage(),
        presenter.getPagination().isLastPage());
    onListingReady();
  }

  @Override
  public void onPromotedSkuFavoriteClick(PromotedSku item, int position) {
    toggleFavorite(item, position, "listing");
  }

  @Override
  public void onConfigChanged(SdkError error) {
    // The adapter is asked before super.onConfigChanged runs and is invalidated after it, only if
    // it asked for that.
    final boolean invalidatesAdapter = listingAdapter.requiresInvalidation();
    super.onConfigChanged(error);
    if (invalidatesAdapter) {
      listingAdapter.invalidate();
    }
    // The new screen configuration is set before refresh, so the reload uses it.
    presenter.setScreenConfiguration(ThemeUtils.getScreenConfiguration(getResources()));
    presenter.refresh();

  }

  @Override
  public void onPageReached(int position) {
    // Skipped while a load runs, so a page is not requested twice.
    if (isLoading()) {
      return;
    }

    // A loading cell appears only when more pages exist. The request is posted to the recycler
    // instead of being run inside the scroll callback.
    if (!presenter.getPagination().isLastPage()) {
      listingAdapter.addLoadingItem();
    }
    recyclerView.post(() -> loadPosition(position));
  }

  @Override
  public void onStickyBannerShown() {
    // An already visible banner is left alone, so repeated callbacks neither restart the animation
    // nor schedule another dismissal.
    if (stickyFiltersBanner.getVisibility() == View.VISIBLE) {
      return;
    }
    final AnimatorSet animatorSet = StickyBannerAnimations.show(stickyFiltersBanner);
    // The banner is dismissed 4000 ms after the animation's start delay. For example, a 300 ms
    // start delay gives a dismissal 4300 ms after posting.
    stickyFiltersBanner.postDelayed(presenter::dismissStickyBanner,
        animatorSet.getStartDelay() + 4000L);
    animatorSet.start();
  }

  @Override
  protected void onTopActionClick(View currentView) {
    // Top action views carry their TopAction as the view tag.
    TopAction action = (TopAction) currentView.getTag();
    presenter.onTopActionSelected(action);
  }

  @Override
  protected void updateFavorite(long skuId, int pos, boolean shouldAdd) {
    ((SkuListingAdapter) listingAdapter).updateFavorite(skuId, shouldAdd);
  }

  @Override
  protected void onLocationChanged() {
    presenter.setScreenConfiguration(ThemeUtils.getScreenConfiguration(getResources()));
    presenter.refresh();
  }

  @Override
  protected void bindMeta(Meta meta) {
    // After the base binding, the sku adapter also receives the meta, with this fragment as
    // listener.
    super.bindMeta(meta);
    ((SkuListingAdapter) listingAdapter).bindMeta(meta, this);
  }

  @Override
  public void onPromotedSkuClicked(PromotedSku item, int position) {
    this.onSkuClicked(item, position);
  }

  @Override
  public ListingPresenter createPresenter() {
    return new ListingPresenter(listingRepositoryProvider.get(),
        repositoryProvider.get());
  }

  @Override
  public void onListingReady() {
    // Shows the title, compare button and filters button that resetListingViews hid, then binds
    // the compare button to the current category.
    super.onListingReady();
    showTitleAndCompare();
    showFiltersAction();
    updateComparisonButton();
  }

  @Override
  public void onTopActionsLoaded(List<TopAction> topActions) {
    // The actions are set on the adapter before the view type 113 entry is inserted, so the new
    // row binds with data.
    topActionAdapter.setTopActions(topActions);
    listingAdapter.insertItems(1, 1, 113);
  }

  @Override
  public void reloadListing() {
    // A reload asked for during a load is dropped.
    if (isLoading()) {
      return;
    }
    ((SkuListingAdapter) listingAdapter).reset();
    // A non-empty adapter is cleared, its loading cell removed and the whole list redrawn before
    // the first page is requested.
    if (!listingAdapter.isEmpty()) {
      listingAdapter.clear();
      listingAdapter.removeLoadingItem();
      listingAdapter.notifyDataSetChanged();
    }
    presenter.loadFirstPage();
    resetListingViews();
    // The scroll reset goes through the activity dispatcher after the views are reset.
    ActivityEventDispatcher.dispatch(getActivity(), this::resetListingScroll);
  }

  @Override
  public void onSkusUpdated(List<Sku> items) {
    // Only removes any loading cell and redraws the items the adapter already holds.
    listingAdapter.removeLoadingItem();
    listingAdapter.notifyDataSetChanged();
  }

  @Override
  public void onTopCategoryClicked(long id, String title, RouteKey routeKey) {
    // Sends the top category id and title as event parameters before routing to its screen.
    analyticsLogger.logEventWithParams("sku_span_top_category_click",
        AnalyticsParams.of(analyticsParamsB -> analyticsParamsB.putLong(
            "item_id", id).putString("item_title", title)));
    startActivity(router.createIntent(routeKey));
  }

  @Override
  public void onQuickFiltersLoaded(List<QuickFilter> items) {
    ((AdapterBuilder) mAppliedFiltersList.getAdapter()).setQuickFilters(items);
    mAppliedFiltersList.getAdapter().notifyDataSetChanged();
    updateQuickFiltersView();
  }

  @Override
  public MultiTypeAdapter<Sku> createAdapter() {
    // The promoted cells read the layout settings through this function, so they always get the
    // settings of the current meta.
    Function0 layoutSettings = this::getListingLayoutSettings;
    // The same instance is registered for type 113 and later filled in onTopActionsLoaded.
    topActionAdapter = new TopActionsAdapter(requireContext(),
        getLayoutInflater(), this);
    // The sku adapter is the default cell type, 101 is a loading cell, 102 is promoted cards and
    // 113 is top actions; ListingItemComparator is passed to build.
    return MultiTypeAdapter.Builder.create(getContext(), this,
        applicationLogger, featureFlags,
        (c, li, cl, i, w, aL, fF, mNC) -> createSkuAdapter(
            c, li, cl, i, w, aL,
            fF, mNC))
        .addDelegateFactory(101, (c, li, ocl) -> new LoadingAdapterDelegate<>(c,
            li, null, -1L))
        .addDelegateFactory(102,
            (c, li,
                cl) -> createPromotedAdapter(layoutSettings,
                c, li, cl))
        .addDelegate(113, topActionAdapter)
        .build(ListingItemComparator.INSTANCE);
  }

  @Override
  public void hideStickyBanner() {
    // An already hidden banner is skipped, so the hide animation does not run again.
    if (stickyFiltersBanner.getVisibility() == View.GONE) {
      return;
    }
    StickyBannerAnimations.hide(stickyFiltersBanner).start();
  }

  @Override
  public void showEmptyState() {
    showEmptyView();
  }

  @Override
  public void loadNextPage() {
    listingAdapter.updateItemsFrom(1);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Activity activity = getActivity();
    // On first creation, a snapshot in the intent becomes the initial filters. On recreation,
    // presenter and adapter state are restored from the bundle and meta is bound again.
    if (savedInstanceState == null) {
      if (activity.getIntent().hasExtra("filters_snapshot")) {
        presenter.setInitialFilters(activity.getIntent().getParcelableExtra("filters_snapshot"));
      }
    } else {
      presenter.restoreState(savedInstanceState);
      listingAdapter.restoreState(savedInstanceState);
      bindMeta(presenter.getMeta());
    }

    // Without a category nothing is set up or loaded.
    if (presenter.getCategory() == null) {
      return;
    }
    setupGridColumns();
    // Restored items or a finished pagination mean there is nothing to fetch, so the listing is
    // shown as is. Otherwise an optional manufacturer extra becomes the initial filter, set after
    // any intent snapshot, before the first load.
    if (!listingAdapter.isEmpty() || presenter.getPagination().isLastPage()) {
      onListingReady();
    } else {
      final Manufacturer manufacturer = activity.getIntent().getParcelableExtra("manufacturer");
      if (manufacturer != null) {
        applyManufacturerFilter(manufacturer);
      }
      reloadListing();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 118) {
      // Only RESULT_OK with data applies the returned snapshot; a cancel or null data keeps the
      // current filters.
      switch (resultCode) {
        case Activity.RESULT_OK:
          if (data != null) {
            final FiltersSnapshot snapshot= data
                .getParcelableExtra("listing_filter_state");
            applyFiltersResult(snapshot);
          }
          break;
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
    // Cleared for every request code, so the filters button works again after any result.
    awaitingFiltersResult = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (stickyBannerObserver != null) {
      stickyBannerObserver.setListener(null);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Drops any loading cell left when the fragment stops.
    listingAdapter.removeLoadingItem();
    if (stickyBannerObserver != null) {
      stickyBannerObserver.unregister(getActivity());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    applyRecyclerPadding();
    attachScrollListener();
    // The filters button starts hidden; onListingReady shows it once data arrives.
    hideFiltersAction();
    mFiltersAction.setOnClickListener(this::onFiltersClick);
    stickyFiltersBannerAction.setOnClickListener(this::onStickyBannerActionClick);
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator != null) {
      // A zero change duration makes item change updates, such as favorite toggles, redraw without
      // a change animation.
      itemAnimator.setChangeDuration(0);
    }

    int fullMargin = getResources().getDimensionPixelSize(R.dimen.default_medium_margin);
    int smallMargin = getResources().getDimensionPixelSize(R.dimen.default_small_margin);
    /* Spacing between the cells of the list. */
    recyclerView.addItemDecoration(new VerticalMarginItemDecoration(
        fullMargin, new VerticalMarginItemDecoration.Rule.AllItems(false)));
    // Top action rows and quick filter rows get small margins through their own rules.
    recyclerView.addItemDecoration(new MarginItemDecoration(smallMargin,
        new MarginItemDecoration.Rule.TopAction(true)));
    recyclerView.addItemDecoration(new MarginItemDecoration(smallMargin,
        new MarginItemDecoration.Rule.QuickFilter(true)));
  }

  @Override
  public void onPromotedSkuCompare(PromotedSku sku) {
    addToComparison(sku);
  }

  @Override
  protected void onSkuCellClick(View v) {
    // The clicked view's id picks the action. Compare and favorite act on the item at the cell's
    // position. Any other view opens the sku, and the image also logs a click event with the sku
    // id first.
    final int vid = v.getId();
    final int position = getItemPosition(v);
    final Sku item = listingAdapter.getItem(position);
    if (vid == R.id.listing_cell_compare) {
      addToComparison(item);
    } else if (vid == R.id.listing_cell_favorite) {
      toggleFavorite(item, position, "listing");
    } else {
      if (vid == R.id.listing_cell_image) {
        analyticsLogger.logGaEvent("listing",
            "skuImage/click", Long.toString(item.objectId));
      }
      onSkuClicked(item, position);
    }
  }

  @Override
  public void onRefresh() {
    // Reloads first, then prepares the views. If a load is already running, only prepareForReload
    // takes effect.
    reloadListing();
    prepareForReload();
  }

  @Override
  protected void onQuickFilterClick(View view) {
    // Views without a QuickFilter tag are ignored.
    if (view.getTag() == null) {
      return;
    }
    QuickFilter quickFilter = (QuickFilter) view.getTag();
    presenter.dismissStickyBanner();
    QuickFilterAnalytics.logClick(analyticsLogger, quickFilter);
    // Clicking the selected quick filter clears it; any other quick filter is applied on top of
    // the current filters state. Both paths dismiss the banner first and reload afterwards.
    if (quickFilter.equals(getSelectedQuickFilter())) {
      clearQuickFilter();
    } else {
      presenter.applyFilters(quickFilter.applyTo(presenter.getFiltersState()));
    }
    reloadListing();
  }

  @Override
  public void resetListingViews() {
    // Leaves the empty view showing with the filters button, title and compare button hidden until
    // onListingReady.
    super.resetListingViews();
    showEmptyView();
    hideFiltersAction();
    hideTitleAndCompare();
  }
}
