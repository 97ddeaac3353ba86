package ui.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

/**
 * The row of a BLP settings group that opens on a screen of its own (availability, sizes, payment
 * method): the group's name and its selected values; a tap hands the row, tagged with its group,
 * to the click listener.
 */
public class OpenFlagReasonsEffect extends FilterGroupAdapter {

    public OpenFlagReasonsEffect(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
        super(context, inflater, clickListener);
    }

    @Override
    public boolean isForViewType(List<FilterGroup> items, int position) {
        FilterGroup group = items.get(position);
        return group.isFilterType102() || group.isFilterType103() || group.isFilterType107();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ClickableViewHolder(inflater.inflate(R.layout.cell_blp_filter_group, parent, false), clickListener);
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        FilterGroup group = items.get(position);
        List<String> values = new ArrayList<>();
        for (Filter filter : group.selectedFilters) {
            values.add(filter.name.getText());
        }
        ((TextView) holder.itemView.findViewById(R.id.cell_blp_setting_label)).setText(group.name);
        ((TextView) holder.itemView.findViewById(R.id.cell_blp_setting_value)).setText(TextUtils.join(", ", values));
        holder.itemView.setTag(group);
    }
}
