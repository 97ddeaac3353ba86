/*
 * Shows a grid of categories, optionally with a shop, for a search term, and sends taps either to
 * the shop's info screen or to a deeper category screen. onActivityCreated reads searchTerm, shop
 * and categories from the intent or from saved state, gives the categories to the presenter and
 * starts the list controller. setData then puts them in the adapter, which setupSpanSizeLookup,
 * setShop and setData all cast to CategoriesAdapter. Category and shop-info taps and fragment
 * starts are logged as analytics events, and resumes are logged as a screen view.
 */
package gr.vallarel.ui.categories;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.c.x.IntentRouter;
import gr.vallarel.ui.categories.adapters.CategoriesAdapter;
import gr.vallarel.ui.categories.o.CategoriesPresenter;
import gr.vallarel.ui.categories.o.CategoriesView;
import gr.vallarel.ui.common.BaseMvpFragment;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.shop.ShopActivity;
import gr.vallarel.utils.ViewUtils;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vallarel.sdk.domain.entities.category.Category;
import vallarel.sdk.domain.entities.shop.Shop;
import vallarel.sdk.router.GoToLeafCategory;

public class CategoriesListViewFragment extends BaseMvpFragment<CategoriesView, CategoriesPresenter, Category>
        implements View.OnClickListener, CategoriesView {

    private String searchTerm;
    private Shop shop;

    private Bundle shopInfoParams;

    EventLogger searchTracker;
    AnalyticsLogger analytics;
    IntentRouter router;

    private void setupSpanSizeLookup() {
        final CategoriesAdapter categoryAdapter = ((CategoriesAdapter) adapter);

        // Lets the adapter decide how many columns each position takes, so some cells can be wider
        // than one column of the grid from createLayoutManager.
        recyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return categoryAdapter.getSpanSize(i);
            }
        });
    }

    private AnalyticsParams addSearchTerm(AnalyticsParams params) {
        return params.put("search_term", searchTerm);
    }

    private AnalyticsParams addItemName(AnalyticsParams params) {
        // Dereferences shop, so it depends on shop being set; setShop assigns shop before it
        // builds the params that use this.
        return params.put("item_name", shop.getName());
    }

    private AnalyticsParams addItemId(AnalyticsParams params) {
        return params.putLong("item_id", shop.h0());
    }

    private void openCategory(int position) {
        Category cat = adapter.getItem(position);
        analytics.logEvent("cat_click", AnalyticsParams.of(
            params -> params.put("item_name", cat.getName()),
            params -> params.putLong("item_id", cat.h0()),
            params -> params.putInt("index", position)));
        // Leaf categories go through the router with the search term. Other categories reopen
        // CategoriesActivity with the search term under search_keyphrase, the key that
        // onActivityCreated reads back.
        if (cat.l()) {
            GoToLeafCategory f = new GoToLeafCategory(cat, searchTerm);
            Intent intent = router.createIntent(f);
            startActivity(intent);
        } else {
            Intent i = new Intent(getContext(), CategoriesActivity.class);
            i.putExtra("category", cat.a());
            i.putExtra("search_keyphrase", searchTerm);
            startActivity(i);
        }
    }

    private void openShopInfo() {
        if (shop != null) {
            analytics.logEvent("shop_info_click", shopInfoParams);
            Intent i = new Intent(getActivity(), ShopActivity.class);
            i.putExtra("shop_id", shop.h0());
            startActivity(i);
        }
    }

    private void showNoResultsMessage() {
        String errorMsg = getActivity().getString(R.string.error_no_search_results, searchTerm);
        SpannableStringBuilder b = new SpannableStringBuilder(errorMsg);

        // Styles the quoted part of the message. begin is the first double quote and end is one
        // past the last, so in a message like No results for "tea" the span covers "tea" together
        // with its quotes.
        int begin = errorMsg.indexOf('"');
        int end = errorMsg.lastIndexOf('"') + 1;
        b = ViewUtils.applyFontSpan(getContext(), b, R.style.SkzTextAppearance_Body_Secondary, begin, end);

        noResultsText.setText(b);
    }

    @Override
    public void setData(List<Category> data) {
        // The adapter gets the items and the search term before refresh is called, and
        // notifyDataSetChanged comes last so the redraw sees both.
        adapter.setItems(data);
        ((CategoriesAdapter) adapter).setSearchTerm(searchTerm);
        ((CategoriesAdapter) adapter).refresh();
        showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        presenter.hideLoading();
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), getResources()
                .getInteger(R.integer.catspan_number_of_top_categories_columns));
    }

    @Override
    public AbstractRecyclerViewAdapter<Category> createAdapter() {
        return new CategoriesAdapter(getContext(), requireActivity().getLayoutInflater(), this,  searchTerm);
    }

    @Override
    public CategoriesPresenter createPresenter() {
        return new CategoriesPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(ToolbarHelper.createToolbar(requireActivity()));

        // Stays empty if the intent has no categories extra. A saved state without the list yields
        // null, which the check below skips.
        List<Category> categories = Collections.emptyList();
        if (savedInstanceState == null) {
            Bundle extras = requireActivity().getIntent().getExtras();
            // extras is used without a null check, so this screen expects to be started with
            // intent extras.
            searchTerm = extras.getString("search_keyphrase");

            if (extras.containsKey("shop")) {
                shop = extras.getParcelable("shop");
            } else {
                shop = null;
            }

            if (extras.containsKey("categories")) {
                categories = extras.getParcelableArrayList("categories");
            }
        } else {
            // On recreation the presenter restores its own state, and the fields come from the
            // keys that onSaveInstanceState wrote.
            presenter.restoreState(savedInstanceState);
            searchTerm = savedInstanceState.getString("search_term");
            shop = savedInstanceState.getParcelable("shop");
            categories = savedInstanceState.getParcelableArrayList("vallarel.categories.list.data");
        }

        if (shop != null) {
            setShop(shop);
        }

        if (categories != null) {
            presenter.setCategories(categories);
        }

        // Runs on every activity creation, including restores from saved state, so the search is
        // tracked again after each recreation.
        searchTracker.trackSearch(searchTerm);
        showNoResultsMessage();
        hideLoading();
        listController.load();
    }

    @Override
    public void onClick(View view) {
        // The visit button and the extra info container both open shop info. Any other view is
        // treated as a category cell and mapped to its list position.
        if (view.getId() == R.id.visit || view.getId() == R.id.cell_extra_info_container) {
            openShopInfo();
        } else {
            int position = listController.getPositionOf(view);
            openCategory(position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories_list_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logScreen("categories/catspan", requireActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_term", searchTerm);
        outState.putParcelable("shop", shop);
        // Copies the adapter's items into an ArrayList, since the bundle stores only ArrayLists.
        // This is the list that onActivityCreated restores.
        outState.putParcelableArrayList("vallarel.categories.list.data",
            new ArrayList<Category>(adapter.getItems()));
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.logEvent("catspan_loaded", AnalyticsParams.of(
            params -> addSearchTerm(params)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSpanSizeLookup();
    }

    /**
     * Also builds shopInfoParams from this shop's name and id, so later shop info taps log this
     * shop.
     */
    public void setShop(Shop shop) {
        this.shop = shop;
        ((CategoriesAdapter) adapter).setShop(shop);
        ((CategoriesAdapter) adapter).refresh();
        adapter.notifyDataSetChanged();

        shopInfoParams = AnalyticsParams.of(
            params -> addItemName(params),
            params -> addItemId(params));
    }
}
