package gr.vallarel.ui.sku.blp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.SectionedItemAdapter;
import app.fragment.CurrencyFormatter;
import app.ui.AnalyticsLogger;

import ui.selection.CheckableFilterAdapter;
import ui.selection.FilterSelectionAdapter;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

/**
 * The filters of one BLP filter group: single choice rows for a plain group, multiple choice rows
 * for a combined one (each delegate claims the rows of its kind).
 */
public class BlpFilterAdapter extends SectionedItemAdapter<Filter> {
    private final FilterGroup group;

    public BlpFilterAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener,
                            FilterGroup group, AnalyticsLogger analytics, CurrencyFormatter currencyFormatter) {
        super(context, inflater, clickListener);
        this.group = group;
        this.delegates.addDelegate(new CheckableFilterAdapter(context, inflater, clickListener, group, analytics, currencyFormatter));
        this.delegates.addDelegate(new FilterSelectionAdapter(context, inflater, group, analytics, currencyFormatter));
    }

    /**
     * Sets each filter's selected flag from the group's selection, so the rows bound next show it.
     */
    public void updateFilters() {
        for (Filter filter : group.filters) {
            filter.selected = group.containsFilter(filter.objectId);
        }
    }
}
