/*
 * Shows a combined filter group as a multi-select list with a box image on each row. A tap on a
 * row or its box flips the filter in or out of the group's selection and updates positionsById,
 * the box's selected state and the title colour. No outer click listener runs, since the
 * constructor passes null. Icons come from the filter's image or, without one, a solid swatch from
 * its hex colour.
 */
package ui.selection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import app.fragment.BundleBuilder;
import app.fragment.CurrencyFormatter;
import app.ui.AnalyticsLogger;
import app.view.ktx.ImageViewKtx;

import gr.vallarel.utils.AppUtils;
import gr.vallarel.utils.FilterGroupUtils;

import java.util.List;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.data.rest.model.FilterMapperKt;

public class FilterSelectionAdapter extends FilterAdapter {
    /**
     * Set on both the row and its box, so either tap runs the same toggle.
     */
    private final View.OnClickListener clickListener2 = this::onItemClicked;

    public FilterSelectionAdapter(Context c, LayoutInflater inflater, FilterGroup group, AnalyticsLogger analytics,
                           CurrencyFormatter trackerFactory) {
        super(c, inflater, null, group, analytics, trackerFactory);
    }

    private BundleBuilder applyFilterName(BundleBuilder bundleBuilder) {
        return bundleBuilder.putString("filter_name", group.name);
    }

    private void onItemClicked(View v) {
        Filter f = (Filter) v.getTag();

        ConstraintLayout l;
        // A tap can come from the row container or from the box inside it; both resolve to the row
        // layout.
        if (v.getId() == R.id.filter_container) {
            l = (ConstraintLayout) v;
        } else {
            l = (ConstraintLayout) v.getParent();
        }

        RecyclerView rv = (RecyclerView) l.getParent();

        TextView titleView = (TextView) l.findViewById(R.id.filter_title);
        ImageView view = (ImageView) l.findViewById(R.id.filter_enabled_box);

        // LongSparseArray.get returns the -1 default when the id is absent, so the event below is
        // logged only for a filter not yet recorded as selected.
        int position = positionsById.get(f.objectId, -1);
        if (position == -1) {
            analytics.logEvent("select_filter", BundleBuilder.build(
                this::applyFilterName,
                builder -> builder.putParcelable("selection", f.name)
            ));
        } else {
            // A recorded filter loses its entry before the group is toggled below.
            positionsById.remove(f.objectId);
        }

        // The group's list decides the direction: a filter it already contains is removed, and any
        // other is added together with its row position.
        if (group.containsFilter(f.objectId)) {
            group.removeFilter(f.objectId);
            f.selected = false;
        } else {
            f.selected = true;
            this.positionsById.put(f.objectId, rv.getChildAdapterPosition(l));
            group.selectedFilters.add(f);
        }

        // The box's selected state follows the new flag, so its look matches the selection.
        view.setSelected(f.selected);

        bindTitle(f, titleView);
    }

    private void bindFilterIcon(FilterViewHolder holder, Filter filter) {
        // Only combined groups get this icon; otherwise the icon view stays as
        // FilterAdapter.bindIcon left it.
        if (FilterGroupUtils.isCombined(group)) {
            holder.icon.setVisibility(View.VISIBLE);
            if (FilterMapperKt.getHasIcon(filter)) {
                boolean tintIcon = AppUtils.isDarkMode(context);
                String iconUrl = FilterMapperKt.toIconWithBackground(filter).getIcon().getImage(tintIcon).getUrl();
                ImageViewKtx.loadUrl(holder.icon, iconUrl);
            } else {
                // Without an icon the row shows a solid swatch of colorHex, prefixed with '#' for
                // Color.parseColor, which throws IllegalArgumentException on a value it cannot
                // parse.
                holder.icon.setImageDrawable(new ColorDrawable(Color.parseColor("#" + filter.colorHex)));
            }
        }
    }

    @Override
    public boolean isForViewType(List<Filter> items, int position) {
        // Complement of CheckableFilterAdapter.isForViewType: combined groups use this
        // multi-select delegate.
        return this.group.combined;
    }

    @Override
    public void onBindViewHolder(List<Filter> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);

        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        Filter filter = items.get(position);

        filterViewHolder.enabledBox.setTag(filter);
        filterViewHolder.enabledBox.setVisibility(View.VISIBLE);

        // Selected filters are recorded during binding so a later click finds them.
        if (filter.selected) this.positionsById.put(filter.objectId, position);
        filterViewHolder.enabledBox.setSelected(filter.selected);

        bindFilterIcon(filterViewHolder, filter);

        filterViewHolder.itemView.setOnClickListener(clickListener2);
        filterViewHolder.enabledBox.setOnClickListener(clickListener2);
    }
}
