/*
 * Shows the items of one favorite list, passed in the hosting activity's intent, as sku cards and
 * handles taps on them. BaseListFragment drives loading through FavoritesPresenter and a
 * FavoritesViewModel, then calls back into onDataLoaded, onError and the FavoritesView methods
 * here. Taps on a card open the sku screen with request code 105, and a deletion reported back by
 * that screen removes the matching row. The list kept in favoriteList decides the title, empty
 * text, screen name and card delegate, and it is persisted through userSessionStore.
 */
package gr.vallarel.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.core.ToastHelper;
import app.ui.EventLogger;
import gr.vallarel.core.FeatureFlags;
import gr.vallarel.core.TrackingEvent;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.routing.IntentRouter;
import gr.vallarel.ui.common.LoginPrompt;
import gr.vallarel.ui.common.ListViewModel;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.ui.common.adapters.DelegatingAdapter;
import gr.vallarel.ui.common.decorations.VerticalMarginItemDecoration;
import gr.vallarel.ui.favorites.mvp.FavoritesPresenter;
import gr.vallarel.ui.favorites.mvp.FavoritesView;
import gr.vallarel.ui.favorites.adapters.FavoriteAdapterDelegate;
import gr.vallarel.ui.listing.adapters.ListingAdapterDelegate;
import gr.vallarel.ui.userprofile.BaseListFragment;
import gr.vallarel.utils.AdapterCellDataProvider;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.ComparisonManager;
import gr.vallarel.utils.ImageLoader;
import gr.vallarel.utils.analytics.SkuMapAnalytics;
import gr.vallarel.widgets.SkuComparisonButton;
import gr.vallarel.widgets.comparison.ComparisonBar;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.SdkError;
import vallarel.sdk.api.client.SdkClient;
import vallarel.sdk.domain.entities.listing.ListingComponent;
import vallarel.sdk.domain.entities.listing.ListingStyle;
import vallarel.sdk.domain.entities.listing.ListingWidth;
import vallarel.sdk.domain.entities.listing.SkuCardLayout;
import vallarel.sdk.model.Favorite;
import vallarel.sdk.model.FavoriteList;
import vallarel.sdk.model.Paginator;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.router.GoToSku;

public class FavoritesFragment
        extends BaseListFragment<FavoritesView, FavoritesPresenter, Favorite>
        implements FavoritesView, View.OnLongClickListener, SkuComparisonButton.CompareListener {

    IntentRouter intentFactory;
    javax.inject.Provider<AdapterCellDataProvider> settingsProvider;
    javax.inject.Provider<ImageLoader> listingProvider;
    FeatureFlags featureFlags;
    ToastHelper errorDisplayer;
    SdkClient sdkClient;
    VallarelPreferences settings;
    EventLogger imageLoader;
    AnalyticsLogger analyticsLogger;
    LoginPrompt loginPrompt;
    ComparisonManager compareChecker;

    ComparisonBar comparisonBar;

    /**
     * The list being shown. It is null when the intent carried no "favorite_list" extra, and then
     * the title, empty text, screen name and HaveIt handling fall back to their defaults.
     */
    private FavoriteList favoriteList;

    @Override protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Spaces the cards apart by the medium margin dimension, converted to whole pixels.
        int verticalPadding =
                getResources().getDimensionPixelSize(R.dimen.default_medium_margin);
        recyclerView.addItemDecoration(new VerticalMarginItemDecoration(verticalPadding,
                new VerticalMarginItemDecoration.Config.Edges(false)));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();

        // The list comes from the activity's intent, not fragment arguments. When it is missing,
        // the fragment keeps running and shows an empty list, the empty state and a generic
        // unknown error.
        if ((favoriteList = activity.getIntent().getParcelableExtra("favorite_list")) == null) {
            setData(new ArrayList<>());
            showEmptyState();
            errorDisplayer.show(activity, SdkError.unknown());
        }
    }

    @Override public FavoritesPresenter createPresenter() {
        return new FavoritesPresenter(sdkClient.getClient(), getSession(), settings);
    }

    @Override protected void logLoad(AnalyticsLogger analyticsLogger) {
        analyticsLogger.logLoaded("favorites_loaded");
    }

    @Override protected ListViewModel<Favorite> createViewModel() {
        // Scoped to getViewModelOwner(), so the loaded favorites are kept as long as that owner
        // lives.
        return new ViewModelProvider(getViewModelOwner()).get(FavoritesViewModel.class);
    }

    @Override protected void onDataLoaded() {
        super.onDataLoaded();
        // Title and empty text are refreshed after each load because they depend on favoriteList,
        // not on the loaded items.
        updateTitleAndEmptyText();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The bar may be null, so each access to it is guarded.
        if (comparisonBar != null) comparisonBar.setListener(null);
    }

    @Override public void onStop() {
        super.onStop();
        if (comparisonBar != null) {
            comparisonBar.detach(getActivity());
        }
    }

    /**
     * Empties the rows in place, replaces the stored paginator with a new Paginator and saves the
     * list. It does not show the empty state itself.
     */
    public void clearFavorites() {
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        hideLoading();

        userSessionStore.setPaginator(new Paginator());
        saveFavoriteList();
    }

    @Override
    public AbstractRecyclerViewAdapter<Favorite> createAdapter() {
        // Read once when the adapter is built, so later changes to favoriteList do not switch the
        // card delegate. A missing list counts as a normal favorites list.
        boolean haveIt = favoriteList != null && favoriteList.isHaveIt();
        return DelegatingAdapter.AdapterBuilder.create(requireContext(), this, Favorite.class)
                .addDelegateFactory((context, inflater, listener) ->
                        createAdapterDelegate(haveIt, context, inflater, listener))
                .build();
    }

    @Override public void onSkusLoaded(List<Sku> skus) {
        adapter.notifyDataSetChanged();
    }

    @Override public void saveFavoriteList() {
        userSessionStore.saveList(favoriteList);
    }

    @Override public void onError(SdkError error) {
        // An invalid grant closes the screen at once and skips the base error handling.
        if (error.getType() == SdkError.ErrorType.OAUTH2_INVALID_GRANT_ERROR) {
            getActivity().finish();
            return;
        }

        // A list that no longer exists is emptied locally, and the error still goes on to the base
        // handler.
        if (error.getType() == SdkError.ErrorType.FAVORITE_NOT_FOUND) {
            clearFavorites();
        }
        super.onError(error);
    }

    /**
     * The given position is used only if the row there still has the given id. For example,
     * position 3 holding objectId 42 while skuId is 17 passes null and -1, which clears the whole
     * list.
     */
    @Override public void onFavoriteRemoved(long skuId, int position) {
        Favorite removed = adapter.getItem(position);

        if (removed.objectId != skuId) {
            removed = null;
            position = -1;
        }

        removeFavorite(removed, position);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is the request code used for every sku screen opened below, so only those results
        // are handled here. Any other code goes to the base class.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a deletion reported by the sku screen changes the list. A missing sku id
                // extra becomes -1.
                if ("gr.vallarel.action.FAVORITE_DELETED".equals(data.getAction())) {
                    long skuId = data.getLongExtra("abstract_sku_id", -1L);
                    removeFavoriteBySkuId(skuId);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public boolean onLongClick(View v) {
        // Long presses count only on the card image. Any other view returns false, so the event is
        // not consumed.
        if (v.getId() == R.id.listing_cell_image) {
            if (getPositionOf(v) == RecyclerView.NO_POSITION) return false;

            Favorite favorite = adapter.getItem(getPositionOf(v));
            analyticsLogger.logEvent("favorites",
                    "skuImage/long_click",
                    Long.toString(favorite.skuId));

            // The image's grandparent is passed to onClick, so after logging, the long press goes
            // through the same censorship check and routing as a tap on that view.
            onClick((ConstraintLayout) v.getParent().getParent());
            return true;
        }
        return false;
    }

    @Override public void onClick(View v) {
        // A view with no adapter position is reported as a generic error instead of opening
        // anything.
        int position = getPositionOf(v);
        if (position == RecyclerView.NO_POSITION) {
            onError(SdkError.withMessage(getString(R.string.error_generic)));
            return;
        }

        Favorite favorite = adapter.getItem(position);

        /*
         * Censored items show the login prompt instead of being opened
         */
        if (favorite.mobileAppCensored) {
            loginPrompt.show(requireContext());
            return;
        }

        switch (v.getId()) {
            case R.id.listing_cell_favorite:
                // When logged out, a tap on the favorite icon does nothing here. When logged in,
                // the favorite's objectId and row position are stored as the selected favorite
                // before a favorite/clear event is tracked.
                if (getSession().isLoggedIn()) {
                    userSessionStore.setSelectedFavorite(favorite.objectId, position);

                    analyticsLogger.track(new TrackingEvent(
                            "favorite_click",
                            "favorites",
                            "favorite/clear",
                            Long.toString(favorite.skuId)),
                            AnalyticsParams.build(
                                        params -> params.putString("item_name",
                                                favorite.sku.getName()),
                                        params -> params.putLong("item_id",
                                                favorite.skuId)
                                ));
                }
                break;
            case R.id.listing_cell_compare:
                // Compare only flips the button's selected state, after the compare check passes.
                toggleCompare((ImageButton) v, favorite.sku);
                break;
            default:
                // Any other view opens the sku. The image is the only view that is also logged
                // separately.
                if (v.getId() == R.id.listing_cell_image) {
                    analyticsLogger.logEvent("favorites",
                            "skuImage/click",
                            Long.toString(favorite.skuId));
                }

                // Marketplace skus are opened by openMarketplace, which returns true so the normal
                // sku route below is skipped.
                boolean gotoMarketPlace = openMarketplace(favorite.sku);
                if (gotoMarketPlace) return;

                new SkuMapAnalytics(analyticsLogger).trackClick(favorite.sku);
                // Request code 105 lets onActivityResult pick up a deletion made on the sku
                // screen.
                startActivityForResult(
                        intentFactory.route(new GoToSku(favorite.sku.objectId)),
                        105
                );
        }
    }

    private void toggleCompare(ImageButton button, Sku sku) {
        // The check runs with the "favorites" source. When it refuses, the button keeps its state
        // and a category limit message is shown.
        if (compareChecker.canAddToCompare(sku, "favorites")) {
            button.setSelected(!button.isSelected());
        } else {
            errorDisplayer.show(getActivity(), SdkError.withMessage(getString(
                    R.string.compare_item_count_category_limit)));
        }
    }

    private void updateTitleAndEmptyText() {
        // Without a list nothing is set, so the default title and empty text remain.
        if (favoriteList == null) return;
        Resources res = getResources();

        // HaveIt lists use a fixed label and empty text. Other lists show their own name.
        String title = favoriteList.isHaveIt()
                ? res.getString(R.string.favorite_lists_have_it_label)
                : favoriteList.name;
        setToolbarTitle(ToolbarHelper.createTitle(requireActivity(), title));

        String emptyText = res.getString(favoriteList.isHaveIt()
                ? R.string.have_it_empty_text
                : R.string.favorites_empty_text);

        emptyView.setText(emptyText);
    }

    @Override public void onResume() {
        super.onResume();

        // The screen name follows the list kind, and a missing list is logged as a normal
        // favorites screen.
        if (favoriteList != null && favoriteList.isHaveIt()) {
            analyticsLogger.logScreen("user/have_it", getActivity());
        } else {
            analyticsLogger.logScreen("favorite_lists/favorites", getActivity());
        }
    }

    private boolean openMarketplace(Sku sku) {
        // Both the sku's marketplace flag and the enableMarketplaceScreen feature flag are needed.
        // Otherwise false is returned and nothing is opened.
        if (sku.marketplace
                && featureFlags.isEnabled("enableMarketplaceScreen")) {
            SkuMapAnalytics skuMapAnalytics = new SkuMapAnalytics(analyticsLogger);
            skuMapAnalytics.trackOpen(sku);
            startActivityForResult(intentFactory.route(new GoToSku(sku.getId())), 105);
            return true;
        }
        return false;
    }

    /**
     * @param haveIt true for HaveIt, false for favorites
     */
    private BaseAdapterDelegate createAdapterDelegate(boolean haveIt, Context context,
            LayoutInflater inflater, View.OnClickListener listener) {

        // Both narrow and wide widths use the line style, and each card shows the favorite,
        // ratings and shops components.
        SkuCardLayout skuCardLayout = new SkuCardLayout();
        skuCardLayout.addLayout(ListingWidth.NARROW, ListingStyle.LINE);
        skuCardLayout.addLayout(ListingWidth.WIDE, ListingStyle.LINE);
        skuCardLayout.addComponent(ListingComponent.FAVORITE);
        skuCardLayout.addComponent(ListingComponent.RATINGS);
        skuCardLayout.addComponent(ListingComponent.SHOPS);
        ListingLayoutConfig listingLayoutConfig = new ListingLayoutConfig(skuCardLayout);
        ListingAdapterDelegate delegate = new ListingAdapterDelegate(context, inflater, this, this,
                settingsProvider.get(), listingProvider.get(), imageLoader,
                listingLayoutConfig);

        // The listing delegate draws the card and is wrapped by the favorite delegate, which
        // receives the haveIt flag.
        return new FavoriteAdapterDelegate(context, inflater, listener, delegate, haveIt);
    }

    /**
     * Removes the visible favorite whose sku id matches; when none of the visible
     * items matches, the whole list is cleared.
     *
     * @param skuId sku's id that is going to be removed
     */
    private void removeFavoriteBySkuId(long skuId) {
        // The cast requires a GridLayoutManager. Only the visible range is searched, first to last
        // inclusive. For example, with rows 4 to 9 visible, a match at row 12 is not found and the
        // list is cleared.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int before = layoutManager.findFirstVisibleItemPosition();
        int after = layoutManager.findLastVisibleItemPosition();

        Favorite removed = null;
        int pos = -1;

        for (int i = before; i < after + 1; i++) {
            // Matches on skuId, while onFavoriteRemoved compares objectId.
            if (adapter.getItem(i).skuId == skuId) {
                removed = adapter.getItem(i);
                pos = i;
                break;
            }
        }

        removeFavorite(removed, pos);
    }

    private void removeFavorite(Favorite removed, int position) {
        // A null favorite means no row was matched, so the whole list is cleared and saved instead
        // of one row being removed.
        if (removed == null) {
            clearFavorites();
        } else {
            // The row is removed from the backing list before notifyItemRemoved, so the adapter's
            // count matches the notification. The empty state appears only when this was the last
            // row.
            adapter.getItems().remove(position);
            adapter.notifyItemRemoved(position);

            if (adapter.isEmpty()) {
                showEmptyState();
            }
        }
    }
}
