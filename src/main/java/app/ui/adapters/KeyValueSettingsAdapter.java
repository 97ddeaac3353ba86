/*
 * Shows a filter group that reports filter type 106 as a label-and-value row: the group's name and
 * the name of its first selected filter. The row's click goes to the listener given to the base
 * delegate. The group is stored as the row's tag so that this listener can tell which group was
 * tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

public class KeyValueSettingsAdapter extends AdapterDelegate<FilterGroup> {


    public KeyValueSettingsAdapter(final Context context,
                                   final LayoutInflater inflater,
                                   final View.OnClickListener clickListener) {

        super(context, inflater, clickListener, null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new KeyValueHolder(
                inflater.inflate(R.layout.cell_blp_settings_key_value_apply, parent, false), clickListener);
    }

    @Override
    public boolean isForViewType(List<FilterGroup> items, int position) {
        return items.get(position).isFilterType106();
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> items, int position, RecyclerView.ViewHolder view, List<Object> payloads) {
        KeyValueHolder vh = (KeyValueHolder) view;
        FilterGroup group = items.get(position);

        // With no selection the value shows as empty text; with several selections, only the first
        // one's name is shown.
        Filter selected = group.selectedFilters.isEmpty() ? null : group.selectedFilters.get(0);
        String value = selected == null ? "" : selected.name.getText();

        vh.labelView.setText(group.name);
        vh.valueView.setText(value);
        vh.itemView.setTag(group);
    }

    static class KeyValueHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView valueView;

        KeyValueHolder(View rootView, View.OnClickListener clickListener) {
            super(rootView);
            labelView = rootView.findViewById(R.id.cell_blp_setting_label);
            valueView = rootView.findViewById(R.id.cell_blp_setting_value);
            // Attached once when the holder is made, so rebinding only changes the tag that the
            // listener reads.
            rootView.setOnClickListener(clickListener);
        }
    }
}
