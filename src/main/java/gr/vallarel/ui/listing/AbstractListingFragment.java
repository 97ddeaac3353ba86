/*
 * Shared base for product listing screens. It inflates the listing layout and binds the header,
 * the promo banner and the applied-filters row, while the presenter P does the data work and
 * subclasses decide what item, quick-filter and top-action clicks mean. State comes either from
 * the activity intent on first creation or from the saved bundle in onActivityCreated, and
 * onSaveInstanceState writes it back under the same keys. A ListingStateLiveData observed from
 * onViewCreated toggles listingEnabled, which gates clicks and refreshes. Favorites flow from
 * onSkuClicked through the login or SKU screens started for result, back through onActivityResult,
 * and end in the abstract onFavoriteChanged.
 */
package gr.vallarel.ui.listing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.routing.IntentRouter;
import gr.vallarel.core.state.ListingState;
import gr.vallarel.core.state.ListingStateLiveData;
import gr.vallarel.injection.AppComponent;
import gr.vallarel.navigation.login.ActivityLauncher;
import gr.vallarel.ui.common.BaseActivity;
import gr.vallarel.ui.common.BaseListFragment;
import gr.vallarel.ui.common.adapters.CompositeAdapter;
import gr.vallarel.ui.common.decorations.SpacingItemDecoration;
import gr.vallarel.ui.listing.adapters.QuickFilterAdapterDelegate;
import gr.vallarel.ui.listing.di.ChildFragmentInjector;
import gr.vallarel.ui.listing.di.FilterSource;
import gr.vallarel.ui.listing.di.FilterSourceComponent;
import gr.vallarel.ui.listing.mvp.ListingPresenter;
import gr.vallarel.ui.listing.mvp.ListingView;
import gr.vallarel.ui.personalization.PersonalizationDialogFragment;
import gr.vallarel.utils.ComparisonManager;
import gr.vallarel.utils.ProfileBadgeUpdateCoordinator;
import gr.vallarel.utils.PromoViewBinder;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.utils.analytics.FavoriteAnalytics;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.util.ArrayList;

import vallarel.sdk.Sdk;
import vallarel.sdk.data.mapper.SizeMapper;
import vallarel.sdk.data.repository.LocationsRepository;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import vallarel.sdk.domain.entities.filters.KeywordQuickFilter;
import vallarel.sdk.domain.entities.filters.QuickFilter;
import vallarel.sdk.domain.entities.listing.ListingPromo;
import vallarel.sdk.model.AbstractSku;
import vallarel.sdk.model.Category;
import vallarel.sdk.model.Favorite;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.Personalization;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.router.GoToSku;
import vallarel.sdk.router.RouteKey;

/**
 * Base class of all listings.
 */
public abstract class AbstractListingFragment<V extends ListingView<Z>, P extends ListingPresenter<V, Z>, Z extends AbstractSku>
        extends BaseListFragment<V, P, Z>
        implements View.OnClickListener, View.OnLongClickListener, ListingView<Z> {

    @BindView(R.id.listing_promo_container)
    ViewGroup mListingPromoContainer;

    @BindView(R.id.listing_promo_image)
    ImageView mListingPromoImage;

    @BindView(R.id.listing_promo_title)
    TextView mListingPromoTitle;

    @BindView(R.id.listing_promo_subtitle)
    TextView mListingPromoSubtitle;

    @BindView(R.id.applied_filters_list)
    RecyclerView mAppliedFiltersList;

    @BindView(R.id.listing_title)
    TextView mListingHeaderTitle;

    @BindView(R.id.listing_sub_title)
    TextView mListingSubTitle;

    @BindView(R.id.listing_header_container)
    AppBarLayout mHeaderContainer;

    @BindView(R.id.header_title_container)
    CollapsingToolbarLayout mTitleContainer;

    /**
     * These collaborators are not assigned anywhere in this class, yet onCreate, onViewCreated and
     * the click paths dereference them, so they have to be populated before those callbacks run.
     */
    IntentRouter intentRouter;

    AnalyticsLogger analyticsLogger;

    EventLogger applicationLogger;

    FeatureFlags featureFlags;

    ProfileBadgeUpdateCoordinator profileBadgeUpdateCoordinator;

    FilterSourceComponent filterSourceComponent;

    ListingStateLiveData listingState;

    javax.inject.Provider<LocationsRepository> locationsRepositoryProvider;

    javax.inject.Provider<ComparisonManager> comparisonManagerProvider;

    protected SkuMapAnalytics skuMapAnalytics;

    /**
     * Set by the presenter through setKeywordQuickFilter and carried across recreation under the
     * key "vallarel.abstract.listing.keyword_filter".
     */
    private KeywordQuickFilter keywordQuickFilter;

    /**
     * Created on the first promo that bindPromo receives and reused for every later promo.
     */
    private PromoViewBinder promoBinder;
    /**
     * Created in onAttach and used by onAttachFragment, so child fragments can only be injected
     * after this fragment is attached.
     */
    private ChildFragmentInjector fragmentHelper;

    /**
     * Starts true, so the listing accepts clicks until the first ListingState says otherwise.
     */
    private boolean listingEnabled = true;

    public KeywordQuickFilter getKeywordQuickFilter() {
        return keywordQuickFilter;
    }

    public boolean isListingEnabled() {
        return listingEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_listing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before any of the @BindView fields below are touched.
        ButterKnife.bind(this, view);

        mHeaderContainer.addOnOffsetChangedListener((layout, offset) -> onHeaderOffsetChanged(layout, offset));
        mAppliedFiltersList.setLayoutManager(ThemeUtils.createOrientedGridLayoutManager(getContext(), true, 6, 0, false));
        mAppliedFiltersList.addItemDecoration(new SpacingItemDecoration(requireContext(), R.dimen.default_large_margin));

        // The applied-filters row renders QuickFilter items through QuickFilterAdapterDelegate,
        // and this fragment is passed to the adapter builder.
        mAppliedFiltersList.setAdapter(CompositeAdapter.AdapterBuilder.with(getContext(), this, QuickFilter.class)
                .addDelegate(QuickFilterAdapterDelegate::new)
                .build());

        // Observing with the view lifecycle owner ends delivery when the view is destroyed, so
        // onListingStateChanged never reaches unbound views.
        listingState.observe(getViewLifecycleOwner(), this::onListingStateChanged);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null bundle means first creation: the category and search phrase come from the
        // activity intent. Otherwise presenter, adapter and keyword filter restore what
        // onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            presenter.setCategory((Category) getActivity().getIntent().getParcelableExtra("category"));

            String searchPhrase = getActivity().getIntent().getStringExtra("search_keyphrase");
            presenter.setSearchKeyphrase(searchPhrase);

        } else {
            presenter.restoreState(savedInstanceState);
            adapter.restoreState(savedInstanceState);

            keywordQuickFilter = savedInstanceState.getParcelable("vallarel.abstract.listing.keyword_filter");
            // Rebinds the header and promo from the restored meta; bindListingMeta returns early
            // if none was restored.
            bindListingMeta(presenter.getMeta());
        }

        setTopBar(ToolbarHelper.create(requireActivity()));
    }

    @Override
    public void onClick(View view) {
        // While the listing is disabled, every click routed here is dropped.
        if (isListingDisabled()) {
            return;
        }
        // Dispatch is by view id; any id not listed here is treated as a tap on a listing item.
        if (view.getId() == R.id.listing_cell_shops) {
            onCellShopsClick(view);
        } else if (view.getId() == R.id.quick_filter) {
            onQuickFilterClick(view);
        } else if (view.getId() == R.id.listing_top_action) {
            onTopActionClick(view);
        } else if (view.getId() == R.id.listing_promo_container) {
            onPromoClick(view);
        } else {
            onItemClick(view);
        }
    }

    protected abstract void onTopActionClick(View view);

    protected abstract void onQuickFilterClick(View view);

    protected abstract void onItemClick(View view);

    private void onCellShopsClick(View view) {
        // A tap on the shops cell is handled exactly like a tap on the item itself.
        onItemClick(view);

    }

    @Override
    public boolean onLongClick(View view) {
        // Long clicks reuse the item handler, and returning true consumes the event.
        onItemClick(view);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 107 is the request code onSkuClicked uses for the login screen and 106 the one openSku
        // and tryOpenMarketplaceSku use for the SKU screen; other codes go to the superclass.
        if (requestCode == 107) {
            onLoginResult(resultCode, data);
        } else if (requestCode == 106) {
            onFavoriteResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The first parameter receives the result code. On RESULT_OK the favorite is added from the id
     * that onSkuClicked stored in the post-login bundle, with position -1 because no list position
     * travels with it.
     */
    private void onLoginResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {
            profileBadgeUpdateCoordinator.update();

            Bundle b = data.getParcelableExtra("vallarel.login.postlogin.data.bundle");
            presenter.addFavorite(b.getLong("abstract_sku_id"), -1);
        }
    }

    private void onFavoriteResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {
            // When list_update_needed is true the position is forced to -1; otherwise it is the
            // position createSkuIntent sent out, e.g. false and extra 4 gives 4, missing extra
            // gives -1.
            boolean sizeUpdateNeeded = data.getBooleanExtra("list_update_needed", false);
            int sizePosition = sizeUpdateNeeded ? -1 : data.getIntExtra("selected_abstract_sku_position", -1);
            // onFavoriteChanged runs only when the action equals one of these two exact strings;
            // any other action is ignored, and action_added is true only for the second string.
            boolean action_deleted = TextUtils.equals(data.getAction(), "gr.vallarel.action.FAVORITE_DELETED");
            boolean action_added = TextUtils.equals(data.getAction(), "gr.vallarel.actionFAVORITE_ADDED");
            if (action_deleted || action_added) {
                long asid = data.getLongExtra("abstract_sku_id", -1L);

                onFavoriteChanged(asid, sizePosition, action_added);
            }
        }
    }

    protected abstract void onFavoriteChanged(long asid, int sizePosition, boolean action_added);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The injector receives the application context and a callback that supplies a
        // FilterSource on request.
        fragmentHelper = new ChildFragmentInjector(activity.getApplicationContext(),
            this::getFilterSource);
    }

    @Override
    public void onAttachFragment(Fragment f) {
        super.onAttachFragment(f);

        // Each child fragment is injected as it attaches, before it is used.
        fragmentHelper.inject(f);
    }

    private FilterSource getFilterSource(AppComponent c) {
        // The AppComponent argument is not used; every call builds a new FilterSource from
        // filterSourceComponent.
        return filterSourceComponent.builder()
                .build();
    }

    @Override
    public void onPersonalizationChanged(boolean showMenuItem, Personalization p) {
        // The cast requires a BaseActivity host, and the dialog is shown only when that host
        // agrees.
        if (((BaseActivity) getActivity()).shouldShowPersonalization(showMenuItem, p)) {
            PersonalizationDialogFragment.newInstance(p).showDialog(null, getChildFragmentManager());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here mirror those read back in onActivityCreated.
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
        adapter.saveState(outState);

        outState.putParcelable("vallarel.abstract.listing.keyword_filter", keywordQuickFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here, after the injected analyticsLogger is available; openSku and
        // tryOpenMarketplaceSku use it.
        skuMapAnalytics = new SkuMapAnalytics(analyticsLogger);

        // getClass() is the concrete subclass, so each listing screen is logged under its own
        // class.
        applicationLogger.logScreen(getClass());
    }

    @Override
    public void setKeywordQuickFilter(KeywordQuickFilter keywordQuickFilter) {
        this.keywordQuickFilter = keywordQuickFilter;
    }

    @Override
    public void onSkuRemoved(long asid, int sizePosition) {
        // An empty adapter has nothing to update, so the removal is skipped; otherwise it is
        // reported as a favorite removal.
        if (adapter.isEmpty()) {
            return;
        }

        onFavoriteChanged(asid, sizePosition, false);
    }

    @Override
    public void onItemsUpdated() {
        adapter.refreshItems();
    }

    protected void onSkuClicked(Z abstractSku, int position, String source) {
        // A tracker is created per click so each event carries the given source.
        FavoriteAnalytics eventTracker = new FavoriteAnalytics(analyticsLogger, source);

        // Logged-out users get an add event logged, then the login screen is started for result
        // 107 with the SKU id; onLoginResult completes the add.
        if (!Sdk.getInstance().getSession().isLoggedIn()) {
            eventTracker.logFavorite(abstractSku, true);
            // Ask for login first; the favorite is added from the post-login data
            ActivityLauncher.create(getActivity(), applicationLogger, false)
                    .withPostLoginData(AnalyticsParams.build(build -> build.putLong("abstract_sku_id", abstractSku.id)))
                    .startForResult(this, 107);
            return;
        }

        // The current favorited flag decides the toggle, and the logged flag matches the new
        // state.
        if (abstractSku.favorited) {
            presenter.removeFavorite(abstractSku.id, position);
            eventTracker.logFavorite(abstractSku, false);

        } else {
            presenter.addFavorite(abstractSku.id, position);
            eventTracker.logFavorite(abstractSku, true);
        }
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return ThemeUtils.createGridLayoutManager(this.getActivity(), true, 6, 1);
    }

    @Override
    public void onSetFavorite(Favorite update, int position) {
        // An update against an empty adapter is logged as an exception with the SKU id and
        // position, and then dropped.
        if (adapter.isEmpty()) {
            applicationLogger.logException(new IllegalArgumentException(
                    "Adapter empty for setFavorite " + update.skuId + ", position: " + position));
            return;
        }

        onFavoriteChanged(update.skuId, position, true);
    }

    protected void clearSearchPhrase() {
        // Clearing passes an empty string, not null.
        presenter.setSearchKeyphrase("");
    }

    @Override
    public void onListingRefresh() {
        // Order matters: views and presenter are reset and the adapter is emptied and notified
        // before load, so new results start from an empty list.
        if (isListingDisabled()) {
            return;
        }
        resetViews();
        presenter.reset();

        adapter.clear();
        adapter.notifyDataSetChanged();

        presenter.load();
    }

    @Override
    public void resetViews() {
        super.resetViews();

        // The empty view is hidden as well, so it does not show while the reload runs.
        emptyView.setVisibility(View.GONE);
    }

    protected Intent createSkuIntent(Sku sku, int position, FiltersSnapshot filtersSnapshot) {
        // The position goes out as "selected_abstract_sku_position", the same extra
        // onFavoriteResult reads back. Selected sizes are added only when the SKU has any, and the
        // snapshot only when it is non-null.
        Intent intent = intentRouter.createIntent(new GoToSku(sku.getRouteId()))
                .putExtra("selected_abstract_sku_position", position);
        if (sku.hasSelectedSizes()) {
            intent.putParcelableArrayListExtra("selected_sizes", (ArrayList) SizeMapper.getSelectedSizes(sku));
        }
        if (filtersSnapshot != null) {
            intent.putExtra("filters_snapshot", filtersSnapshot);
        }
        return intent;
    }

    protected boolean tryOpenMarketplaceSku(Sku sku, int position, FiltersSnapshot filtersSnapshot) {
        // Returns false unless the SKU is a marketplace one and the flag is on, so a caller can
        // fall back to openSku.
        if (sku.marketplace && featureFlags.isEnabled("enableMarketplaceScreen")) {
            skuMapAnalytics.logMarketplaceSkuOpened(sku);
            startActivityForResult(createSkuIntent(sku, position, filtersSnapshot),
                    106);
            return true;
        }
        return false;
    }

    protected void openSku(Sku sku, int position, FiltersSnapshot filtersSnapshot) {
        skuMapAnalytics.logSkuOpened(sku);
        startActivityForResult(createSkuIntent(sku, position, filtersSnapshot),
                106);
    }

    protected void expandHeader() {
        // The header view may be unbound, so the call is skipped in that case.
        if (mHeaderContainer != null) {
            mHeaderContainer.setExpanded(true, true);
        }
    }

    protected abstract void onFiltersChanged();

    private void bindListingHeader(Meta meta) {
        // The subtitle uses the paginator total both to pick the plural form and as its argument,
        // e.g. a total of 1 selects the singular string.
        mListingHeaderTitle.setText(presenter.getCategory().getName());
        mListingSubTitle.setText(getResources()
                .getQuantityString(R.plurals.listing_fragment_header_filters_title, meta.paginator.getTotal(),
                        meta.paginator.getTotal()));
    }

    private void bindPromo(Meta meta) {
        // With no promo the container is hidden, and the binder is not created.
        if (meta.getPromo() == null) {
            mListingPromoContainer.setVisibility(View.GONE);
            return;
        }

        ListingPromo promo = meta.getPromo();

        // The binder is built once. It uses the large image when the screen width in pixels
        // reaches the threshold dimension, and the image width is then taken from the binder.
        if (promoBinder == null) {
            boolean shouldUseLargeImage =
                    getContext().getResources().getDisplayMetrics().widthPixels >=
                            getContext().getResources().getDimensionPixelSize(
                                    R.dimen.listing_promo_large_image_width_threshold);

            promoBinder = new PromoViewBinder(requireContext(), shouldUseLargeImage,
                    new PromoViewBinder.ImageWidths(R.dimen.listing_promo_image_max_width,
                            R.dimen.listing_promo_large_image_max_width),
                    analyticsLogger);
            promoBinder.attach(mListingPromoContainer);

            ViewGroup.LayoutParams layoutParams = mListingPromoImage.getLayoutParams();
            layoutParams.width = promoBinder.getImageWidth();
        }

        // Binding the route with this fragment as listener leads taps to onClick, and onPromoClick
        // then expects a RouteKey in the container's tag.
        promoBinder.bindRoute(mListingPromoContainer,
                promo.getRoute(), this);
        promoBinder.bindImage(mListingPromoImage, promo.getImage());
        promoBinder.bindTheme(mListingPromoContainer, promo.getTheme());
        promoBinder.bindTitle(mListingPromoTitle, promo.getTitle(),
                promo.getTheme());
        promoBinder.bindSubtitle(mListingPromoSubtitle, promo.getSubtitle(),
                promo.getTheme());

        mListingPromoContainer.setVisibility(View.VISIBLE);
    }

    protected void onPromoClick(View view) {
        // A click without a RouteKey tag does nothing.
        RouteKey route = (RouteKey) view.getTag();
        if (route == null) {
            return;
        }

        startActivity(intentRouter.createIntent(route));
    }

    protected void bindListingMeta(Meta meta) {
        // A null meta is ignored. Otherwise the header and promo are bound first, then the
        // subclass reacts through onFiltersChanged.
        if (meta == null) {
            return;
        }

        bindListingHeader(meta);
        bindPromo(meta);
        onFiltersChanged();
    }

    protected void showAppliedFilters() {
        mAppliedFiltersList.setVisibility(View.VISIBLE);
    }

    protected void hideAppliedFilters() {
        mAppliedFiltersList.setVisibility(View.GONE);
    }

    public boolean isListingDisabled() {
        return !isListingEnabled();
    }

    protected void onListingStateChanged(ListingState listingState) {
        // The flag gates this fragment's clicks and refreshes, and the adapter is told the same
        // state.
        listingEnabled = listingState.isEnabled();
        adapter.setEnabled(listingEnabled);
    }

    private void onHeaderOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // p is the collapsed fraction, e.g. offset -50 with a scroll range of 200 gives 0.25. The
        // top bar follows the scroll but moves no further than the title container's height.
        float p = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();

        topBar.setTranslationY(Math.min(mTitleContainer.getHeight(), -verticalOffset));
        topBar.setElevation(p);
        mHeaderContainer.setElevation(p);
    }
}
