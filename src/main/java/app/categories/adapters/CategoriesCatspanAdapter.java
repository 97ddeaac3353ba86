/*
 * Builds a sectioned category list from three parts: an optional shop-info row with its own
 * header, a grid page of columnCount × rowCount categories under a header, and the remaining
 * categories as a one-per-row list under a second header. The constructor registers the grid
 * (111), extra-info (112) and list (113) delegates. getItemViewType, toItemPosition and
 * getSpanSize map adapter positions onto these sections. Changing the subtitle or shop clears the
 * headers, so updateHeaders must be called afterwards to rebuild them.
 */
package app.categories.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.domain.entities.category.Category;
import vallarel.sdk.domain.entities.shop.Shop;

import app.adapter.FooterAdapterDelegate;
import app.adapter.HeaderAdapterDelegate;
import app.adapter.SectionedItemAdapter;

/**
 * CategoriesCatspanAdapter class provides all the needed views
 * for the catspan data(grid view, list view, extra info)
 *
 * Because categories view consists of different entities and
 * different view types, a delegate pattern applied.
 *
 */

public class CategoriesCatspanAdapter extends SectionedItemAdapter<Category> {

    private final Resources resources;

    protected int columnCount;
    protected int rowCount;
    protected String subtitle;

    private final ExtraInfoAdapter extraInfoAdapter;

    public CategoriesCatspanAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener, String subtitle) {
        super(context, inflater, clickListener);
        this.subtitle = subtitle;
        resources = this.context.getResources();
        columnCount = resources.getInteger(R.integer.catspan_number_of_top_categories_columns);
        rowCount = resources.getInteger(R.integer.catspan_number_of_top_categories_rows);

        extraInfoAdapter = new ExtraInfoAdapter<Category>(context, this.inflater, clickListener);
        delegates.addDelegate(112, extraInfoAdapter);
        delegates.addDelegate(111, new CategoryGridAdapter(this.context, this.inflater, clickListener));
        delegates.addDelegate(113, new CategoryListAdapter(this.context, this.inflater, this.clickListener));
        headerDelegate.setLayoutRes(R.layout.cell_header_catspan);
    }

    /**
     * Number of grid cells before the list begins, e.g. 3 columns × 2 rows = 6.
     */
    private int pageSize() {
        return columnCount * rowCount;
    }

    private String[] headerTexts(String first, String second) {
        return new String[]{first, second};
    }

    private int[] headerSpans() {
        return HeaderAdapterDelegate.DEFAULT_STYLES;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        headerDelegate.clearHeaders();
    }

    public void setShopInfo(Shop shop) {
        this.extraInfoAdapter.setExtraInfo(shop.getShopName());
        headerDelegate.clearHeaders();
    }

    @Override
    public int getItemCount() {
        // One row is added for the shop info when its text is non-empty.
        int size = super.getItemCount();
        // Extra info item
        if (extraInfoAdapter.hasExtraInfo()) size++;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Positions of type 111 and -3 are split here. With a page size of 6 and shop info, the
        // rows are header 0, info 1, grid header 2, grid 3–8, list header 9, and the list from 10.
        // Without shop info they are grid header 0, grid 1–6, list header 7, and the list from 8.
        if (type == -3 || type == 111) {
            if (position == 1 && extraInfoAdapter.hasExtraInfo()) {
                return 112;
            }

            // Rows before the grid items: the shop header, the info row and the grid header, or
            // only the grid header.
            int extraInfoItemCount = extraInfoAdapter.hasExtraInfo() ? 3 : 1;
            // Offset from grid(paged)
            if (position >= pageSize() + extraInfoItemCount + 1) {
                return 113;
            }
            return 111;
        }
        return type;
    }

    @Override
    protected FooterAdapterDelegate<Category> createFooterDelegate() {
        return new LoadingFooterAdapter<>(inflater);
    }

    @Override
    protected int toItemPosition(int position) {
        // Past the info row at position 1, one more is subtracted so item indexes skip that row,
        // which has no backing item.
        int offset = super.toItemPosition(position);
        if (position > 1 && extraInfoAdapter.hasExtraInfo()) {
            // Offset from extra info
            offset--;
        }
        return offset;
    }

    /**
     * Adds headers at the positions getItemViewType expects. It only adds headers; clearing
     * happens in setSubtitle and setShopInfo.
     */
    public void updateHeaders() {
        int offset = 0;
        // Shop extra info
        if (extraInfoAdapter.hasExtraInfo()) {
            String[] headerTexts = headerTexts(
                    resources.getString(R.string.categories_listview_shop_results_header_first_part),
                    resources.getString(R.string.categories_listview_shop_results_header_second_part));

            this.headerDelegate.addHeader(0, headerTexts, headerSpans(), false);
            offset++;
        }
        int listItemCount = items.size();
        // With no items, no grid or list header is added, leaving only the shop header if there is
        // one.
        if (listItemCount > 0) {
            // In both branches the list header is added only when the items exceed one grid page,
            // e.g. 7 items with a page size of 6.
            if (offset != 0) {
                // grid header
                headerDelegate.addHeader(2,
                        headerTexts(resources.getString(R.string.categories_grid_view_header_title), subtitle),
                        headerSpans(), true);
                // list header
                if (listItemCount > pageSize()) {
                    headerDelegate.addHeader(pageSize() + 3,
                            headerTexts(resources.getString(R.string.categories_list_view_header_title), subtitle),
                            headerSpans(), true);
                }
            } else {
                // grid header
                headerDelegate.addHeader(0,
                        headerTexts(resources.getString(R.string.categories_grid_view_header_title), subtitle),
                        headerSpans(), false);
                // list header
                if (listItemCount > pageSize()) {
                    headerDelegate.addHeader(pageSize() + 1,
                            headerTexts(resources.getString(R.string.categories_list_view_header_title), subtitle),
                            headerSpans(), true);
                }
            }
        }
    }

    public int getSpanSize(int position) {
        // Grid cells take one span so that columnCount of them share a row; every other row type
        // spans the full width.
        if (getItemViewType(position) == 111) {
            return 1;
        }
        return columnCount;
    }
}
