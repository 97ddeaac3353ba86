/*
 * Shows a side-by-side comparison of the skus stored for one category: a horizontal row of sku
 * cards on top and a vertical list of spec groups below. The sku list is read from the presenter
 * by category id, pages of itemsPerScreen cards are requested as the row settles, and the
 * presenter reports back through onSkusLoaded and onSpecsLoaded. CompareLayoutManager holds the
 * row's snap position and hides the spec list while dragging. Removing a card passes it to
 * presenter.updateSku, sends the new count to an activity-scoped view model and finishes the
 * activity when none remain.
 */
package gr.vallarel.ui.compare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.niobiumlabs.android.apps.vallarel.R;

import app.adapter.AdapterDelegate;
import app.adapter.ItemListAdapter;
import app.adapter.SectionedItemAdapter;
import app.api.AuthSession;
import app.compare.CompareGroupAdapter;
import app.compare.SkuCellAdapter;
import app.compare.SkuComparisonAdapter;
import app.fragment.BundleBuilder;
import app.screen.base.RefreshEvents;
import app.ui.AnalyticsEvent;
import app.ui.AnalyticsLogger;
import app.ui.decoration.EdgeMarginDecoration;

import api.ConfigurationStore;
import api.SkuApi;
import api.SkuCatalogApi;

import javax.inject.Provider;

import collections.ResultCollection;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import gr.vallarel.utils.CenteredItemDecoration;
import gr.vallarel.utils.ScrollDepthTracker;
import gr.vallarel.utils.SkuGalleryBinder;
import gr.vallarel.utils.analytics.ClickTracker;
import gr.vallarel.widgets.SwipeGestureListener;

import comparison.ComparePresenter;
import comparison.CompareView;

import app.navigation.FragmentNavigationKt;

import java.util.ArrayList;
import java.util.List;

import sdk.router.ActionDispatcher;
import sdk.router.ActionDispatcherFactory;

import vallarel.sdk.data.rest.model.CompareGroupSpec;
import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.domain.entities.sku.Sku;
import vallarel.sdk.router.GoToSku;

import storage.Repository;

/**
 * The Compare page.
 */
public class CompareFragment extends HiltCompareBaseFragment<CompareView, ComparePresenter, CompareGroupSpec>
        implements CompareView,
        SwipeGestureListener.OnSwipeListener {

    /**
     * Bundle parameters that tag swipe analytics with the list swiped, skus or specs; the two
     * below add the direction.
     */
    private static final BundleBuilder.BundleModifier skuVariantParams = builder -> builder.putString("item_variant", "skus");

    private static final BundleBuilder.BundleModifier specVariantParams = builder -> builder.putString("item_variant", "specs");

    private static final BundleBuilder.BundleModifier leftDirectionParams = builder -> builder.putString("direction", "left");

    private static final BundleBuilder.BundleModifier rightDirectionParams = builder -> builder.putString("direction", "right");

    /**
     * Filled by CompareFragment_MembersInjector; repository and the two API providers go into the
     * presenter.
     */
    Repository repository;
    ActionDispatcherFactory trackerFactory;
    AuthSession userSession;

    AnalyticsLogger analytics;

    Provider<SkuApi> configProvider;

    /**
     * Read once per spec view holder delegate built in createSpecViewHolder.
     */
    Provider<SkuGalleryBinder> localeProvider;

    Provider<SkuCatalogApi> skuLoaderProvider;

    ConfigurationStore appConfig;

    /**
     * Refreshed after a sku is removed.
     */
    RefreshEvents loader;

    RecyclerView skuRecycler;
    NestedScrollView nestedScrollView;
    private SkuCellAdapter skuAdapter;
    private ActionDispatcher tracker2;
    /**
     * Working copy of the category's skus; refreshSkusFromRepository replaces the whole list,
     * updateSkus replaces entries in place, and refreshComparison hands it to the sku adapter.
     */
    private List<Sku> skus = new ArrayList<>();
    private long categoryId;
    /**
     * Scoped to the activity, so the count set here is visible to the activity and its other
     * fragments.
     */
    private CompareCountViewModel viewModel;

    /**
     * Spec list layout state from a saved bundle, applied by the next onSpecsLoaded and then
     * cleared.
     */
    private Parcelable specListState;
    /**
     * Number of sku columns shown at once, from the compare_items_per_screen resource; it is the
     * page size for loads, swipes and clamping.
     */
    private int itemsPerScreen;
    private CompareLayoutManager layoutManager2;
    /**
     * Delays spec binding in onSpecsLoaded by 50 ms.
     */
    private final Handler handler = new Handler();
    private ScrollDepthTracker scrollHelper;
    /**
     * Template event; each swipe derives its event from it with withAction.
     */
    private final AnalyticsEvent pageEvent = new AnalyticsEvent("swipe_next", "compare", "", "");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compare, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        skuRecycler = view.findViewById(R.id.compare_sku_recycler);
        nestedScrollView = view.findViewById(R.id.compare_nested_scroll_view);

        FragmentActivity activity = getActivity();
        itemsPerScreen = activity.getResources().getInteger(R.integer.compare_items_per_screen);
        // -1 when the intent carries no category extra.
        categoryId = activity.getIntent().getLongExtra("category", -1L);
        // itemsPerScreen and scrollHelper must be set before setupViews, which passes them to the
        // snap helper and CompareLayoutManager.
        scrollHelper = new ScrollDepthTracker(analytics);

        setupViews();

        // Restore runs after setupViews because layoutManager2 is only created there; the spec
        // state is held until specs arrive.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
            layoutManager2.setSnapPosition(savedInstanceState.getInt("vallarel.sku.list.scroll.position"));
            specListState = savedInstanceState.getParcelable("vallarel.spec.list.state");
        }
    }

    /**
     * One column, vertical by default, used for the spec groups list.
     */
    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 1);
    }

    /**
     * Spec group adapter with no click listener; items use CompareGroupAdapter as the default
     * delegate.
     */
    @Override
    public ItemListAdapter<CompareGroupSpec> createAdapter() {
        return SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(getContext(), null, CompareGroupSpec.class)
                .setDefaultFactoryDelegate(CompareGroupAdapter::new)
                .build();
    }

    @Override
    public ComparePresenter createPresenter() {
        // Reads the resource here too, so the presenter gets the real page size even if it is
        // created before onViewCreated sets the field.
        if (itemsPerScreen == 0) {
            itemsPerScreen = getContext().getResources().getInteger(R.integer.compare_items_per_screen);
        }
        return new ComparePresenter(itemsPerScreen, configProvider.get(), skuLoaderProvider.get(), repository);
    }

    /**
     * The compare screen's load: the skus in view.
     */
    @Override
    public void loadData() {
        loadVisibleSkus();
    }

    @Override
    public void loadVisibleSkus() {
        if (skus.isEmpty()) {
            return;
        }

        // Fewer skus than a page loads them all; otherwise the page at the snap position is
        // loaded, e.g. 5 skus, 2 per screen and snap 3 give range 3 to 5.
        if (skus.size() < itemsPerScreen) {
            presenter.loadSkusRange(skus, 0, skus.size());
        } else {
            int position = layoutManager2.getSnapPosition();
            presenter.loadSkusRange(skus, position, position + itemsPerScreen);
        }
    }

    @Override
    public void onSkusLoaded(ResultCollection<Sku> skus) {
        // An empty result leaves the current skus and the adapter untouched.
        if (skus.isEmpty()) {
            return;
        }

        // Loaded skus overwrite matching entries, then the row is rebound with them.
        updateSkus(skus);
        presenter.getSkusForCategory(categoryId);
        refreshComparison();
    }

    /**
     * The view's data (DataView) is the spec groups: bound as the presenter's onSpecsLoaded binds them.
     */
    @Override
    public void setData(List<CompareGroupSpec> groups) {
        onSpecsLoaded(groups);
    }

    @Override
    public void onSpecsLoaded(List<CompareGroupSpec> groups) {
        // With a saved state the specs are bound at once so the restored layout state applies to a
        // filled list; the state is used only once.
        if (specListState != null) {
            bindSpecs(groups);
            recyclerView.getLayoutManager().onRestoreInstanceState(specListState);
            specListState = null;
        } else {
            handler.postDelayed(() -> updateSpecs(groups), 50L);
        }
    }


    @Override
    public void onSwipeRight(View view, MotionEvent event) {
        int position = layoutManager2.getSnapPosition();

        // Stops when the row cannot advance a column: with 6 cards and 2 per screen, positions
        // above 3 return.
        if (position == -1 || position > skuAdapter.getItemCount() - 1 - itemsPerScreen) {
            return;
        }

        // On the spec list the row moves to the column just past the current page and the specs
        // are hidden while it loads; a swipe on the sku row is only logged.
        if (view == recyclerView) {
            analytics.trackEvent(pageEvent.withAction("compare/spec/left_swipe"),
                    BundleBuilder.build(specVariantParams, leftDirectionParams));
            showLoading();
            recyclerView.setVisibility(View.INVISIBLE);
            skuRecycler.scrollToPosition(position + itemsPerScreen);
        } else if (view == skuRecycler) {
            analytics.trackEvent(pageEvent.withAction("compare/sku_recycler/left_swipe"),
                    BundleBuilder.build(skuVariantParams, leftDirectionParams));
        }

    }

    @Override
    public void onSwipeLeft(View view, MotionEvent event) {
        int position = layoutManager2.getSnapPosition();

        // Nothing lies left of the first column; -1 is already covered by the second test.
        if (position == -1 || position <= 0) {
            return;
        }
        if (view == recyclerView) {
            analytics.trackEvent(pageEvent.withAction("compare/spec/right_swipe"),
                    BundleBuilder.build(specVariantParams, rightDirectionParams));
            showLoading();
            recyclerView.setVisibility(View.INVISIBLE);
            // Brings the previous column into view.
            skuRecycler.scrollToPosition(position - 1);
        } else if (view == skuRecycler) {
            analytics.trackEvent(pageEvent.withAction("compare/sku_recycler/right_swipe"),
                    BundleBuilder.build(skuVariantParams, rightDirectionParams));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(CompareCountViewModel.class);
        // Sets the count from the current skus; onResume's refreshAll sets it again after onStart
        // reloads them.
        updateViewModelCount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button's tag holds the sku's position and the card's tag holds the Sku itself.
        if (id == R.id.compare_sku_close) {
            removeSku((int) v.getTag());
        } else if (id == R.id.compare_sku_cardview) {
            onSkuCardClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One dispatcher per fragment instance, used for sku navigation.
        tracker2 = trackerFactory.createDispatcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen("compare_sku", requireActivity());
        refreshAll();

        // Posted so the scroll range is computed from skuRecycler's width after the current
        // message rather than during onResume.
        skuRecycler.post(this::updateScrollHelper);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads skus before the count is logged, so items_number reflects the presenter's list
        // at start.
        refreshSkusFromRepository();

        analytics.trackNamedEvent("comparison_loaded", BundleBuilder.build(b -> addItemsNumberParam(b)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onViewCreated.
        outState.putInt("vallarel.sku.list.scroll.position", layoutManager2.getSnapPosition());
        outState.putParcelable("vallarel.spec.list.state", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    private BundleBuilder addItemsNumberParam(BundleBuilder builder) {
        return builder.putInt("items_number", skus.size());
    }

    private void updateScrollHelper() {
        scrollHelper.setScrollRange(skus.size(), itemsPerScreen, skuRecycler.getWidth());
    }

    /**
     * Count first, then rebind the row, then request details for the visible page.
     */
    private void refreshAll() {
        refreshViewModelCount();
        refreshComparison();
        loadVisibleSkus();
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback in onSkuCardClick.
     */
    private Unit launchIntent(Intent intent) {
        startActivity(intent);
        return Unit.INSTANCE;
    }

    private void setupViews() {
        setupSkuRecycler();
        setupTouchListeners();
    }

    private void setupSkuRecycler() {
        // Gets both recyclers so it can hide the spec list while the row scrolls and call
        // loadVisibleSkus when it settles.
        layoutManager2 = new CompareLayoutManager(getContext(), this, skuRecycler, recyclerView, scrollHelper);
        skuRecycler.setLayoutManager(layoutManager2);
        skuRecycler.addItemDecoration(new EdgeMarginDecoration(getResources().getDimensionPixelSize(R.dimen.default_margin_1),
                new EdgeMarginDecoration.MarginPosition.LastPosition(false)));
        // The helper built from itemsPerScreen is attached for snapping and also set as the fling
        // listener.
        SnapHelper snapHelper = new CenteredItemDecoration(itemsPerScreen);
        snapHelper.attachToRecyclerView(skuRecycler);
        skuRecycler.setOnFlingListener(snapHelper);

        // View type 101 gets a SkuComparisonAdapter delegate; other items use SkuCellAdapter.
        skuAdapter = (SkuCellAdapter) SectionedItemAdapter.SectionedAdapterBuilder
                .create(requireContext(), this, SkuCellAdapter::new)
                .addFactoryDelegate(101, (c, i, l) -> createSpecViewHolder(c, i, l))
                .build();
        skuRecycler.setAdapter(skuAdapter);
    }

    private AdapterDelegate createSpecViewHolder(Context context, LayoutInflater inflater, View.OnClickListener onClickListener) {
        // Currency comes from the application configuration at the time each delegate is built.
        return new SkuComparisonAdapter(context, inflater, onClickListener, localeProvider.get(),
                appConfig.getApplicationConfiguration().getCurrency());
    }

    private void setupTouchListeners() {
        // Vertical scrolling of the spec list is left to the enclosing NestedScrollView; the swipe
        // listener routes gestures to onSwipeLeft and onSwipeRight.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOnTouchListener(new SwipeGestureListener(this));

        SwipeGestureListener skuGestureListener = new SwipeGestureListener(this);
        // The sku row uses one listener both as a view touch listener and as an item touch
        // listener.
        skuRecycler.setOnTouchListener(skuGestureListener);
        skuRecycler.addOnItemTouchListener(skuGestureListener);
    }

    private void updateSpecs(List<CompareGroupSpec> groups) {
        bindSpecs(groups);
    }

    private void onSkuCardClick(View view) {
        Sku sku = (Sku) view.getTag();

        // Marketplace skus are tracked separately from ordinary compare clicks.
        if (sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_MARKETPLACE_PRODUCT)) {
            new ClickTracker(analytics).trackMarketplaceClick(sku);
        } else {
            new ClickTracker(analytics).trackCompareClick(sku);
        }

        // Navigates by base object id; the resolved intent is started by launchIntent.
        FragmentNavigationKt.dispatch(this, tracker2, new GoToSku(sku.getBaseObjectId()), intent -> launchIntent(intent));
    }

    /**
     * Linear scan returning the first index whose base object id matches, or -1.
     */
    private int indexOfSku(int skuId) {
        int length = skus.size();
        for (int i = 0; i < length; i++) {
            if (CollectionsKt.elementAt(skus, i).getBaseObjectId() == skuId) {
                return i;
            }
        }

        return -1;
    }

    private void removeSku(int skuPosition) {

        // Positions at or past the end are ignored.
        if (skuPosition >= skus.size()) {
            return;
        }

        Sku sku = skus.get(skuPosition);
        analytics.trackEvent(new AnalyticsEvent("remove_sku",
                        "compare",
                        "compare/remove",
                        Long.toString(sku.getBaseObjectId())),
                BundleBuilder.build(
                        b -> b.putLong("item_id", sku.getBaseObjectId()),
                        b -> b.putString("item_name", sku.getName())
                )
        );

        // Removes from the adapter's items and notifies from there to the end, so later rows are
        // rebound with their new positions.
        skuAdapter.getItems().remove(skuPosition);
        skuAdapter.notifyItemRemoved(skuPosition);
        skuAdapter.notifyItemRangeChanged(skuPosition, skuAdapter.getItemCount());
        // Reloading is posted so it runs after the removal has been dispatched to the recycler.
        skuRecycler.post(() -> reloadAfterRemoval(sku));
    }

    private void reloadAfterRemoval(Sku sku) {
        // The first visible column becomes the new snap position.
        layoutManager2.setSnapPosition(layoutManager2.findFirstVisibleItemPosition());

        presenter.updateSku(sku);
        // The list returned after updateSku drives the count and the empty check; this.skus is
        // reloaded separately.
        List<Sku> skus = presenter.getSkusForCategory(categoryId);

        refreshSkusFromRepository();
        int count = skus.size();
        setViewModelCount(count);
        loader.refresh();

        // With no skus left, the activity returns RESULT_OK with count 0 under key_sku_comparison
        // and finishes.
        if (skus.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            setResultWithComparison(count);
            requireActivity().finish();
        } else {
            // Otherwise the scroll range and the visible page are refreshed for the shorter list.
            scrollHelper.setScrollRange(this.skus.size(), itemsPerScreen, skuRecycler.getWidth());
            loadVisibleSkus();
        }
    }

    private void updateSkus(ResultCollection<Sku> skus) {
        // Only skus already present are replaced; a loaded sku with an unknown id is dropped, and
        // the list length never changes.
        for (int i = 0, length = skus.size(); i < length; i++) {
            Sku scannedSku = skus.get(i);
            int storedSkuIndex = indexOfSku((int) scannedSku.getBaseObjectId());

            if (storedSkuIndex != -1) {
                this.skus.set(storedSkuIndex, scannedSku);
            }
        }
    }

    private void refreshSkusFromRepository() {
        // Copied into a new list, so local edits and updateSkus leave the list returned by the
        // presenter unchanged.
        skus = new ArrayList<>(presenter.getSkusForCategory(categoryId));
    }

    /**
     * Used on activity creation; refreshViewModelCount below does the same on resume.
     */
    private void updateViewModelCount() {
        viewModel.setCount(this.skus.size());
    }

    private void refreshViewModelCount() {
        viewModel.setCount(this.skus.size());
    }

    /**
     * Takes an explicit count, used after a removal when the count comes from the presenter's
     * list.
     */
    private void setViewModelCount(int cnt) {
        viewModel.setCount(cnt);
    }

    private void setResultWithComparison(int count) {
        Intent intent = new Intent();
        intent.putExtra("key_sku_comparison", count);
        requireActivity().setResult(Activity.RESULT_OK, intent);
    }

    private void refreshComparison() {
        int snapPosition = layoutManager2.getSnapPosition();
        // Clamps the snap so the last page stays full: 5 skus, 2 per screen and snap 4 give 3;
        // with 1 sku and 2 per screen it becomes -1 and no scroll happens.
        int maxPosition = this.skus.size() - itemsPerScreen;
        if (snapPosition > maxPosition) {
            snapPosition = maxPosition;
        }
        skuAdapter.setItems(this.skus);
        skuAdapter.notifyDataSetChanged();
        if (snapPosition != -1) {
            skuRecycler.scrollToPosition(snapPosition);
        }

        // An empty list shows the empty state and hides the spec list.
        if (skus.isEmpty()) {
            showEmptyState();
        }
    }


    private void bindSpecs(List<CompareGroupSpec> groups) {
        // Full rebind of the spec list, then the base fragment's content view is shown.
        adapter.setItems(groups);
        adapter.notifyDataSetChanged();
        showContent();
    }

    private void showEmptyState() {
        // emptyStateText may be absent, so it is null-checked.
        if (emptyStateText != null) {
            emptyStateText.setVisibility(View.VISIBLE);
        }

        // disable scrolling on nested scroll view when there is no content to scroll
        recyclerView.setVisibility(View.GONE);
        nestedScrollView.setNestedScrollingEnabled(false);
    }


}
