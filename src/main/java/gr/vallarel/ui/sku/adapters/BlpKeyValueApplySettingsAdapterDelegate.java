/*
 * Renders each filter group that reports isFilterType106 as one key-value row: the group name is
 * the label and the name of its first selected filter is the value. Each row carries its group as
 * the view tag and sends clicks to the listener given to the constructor. That listener can read
 * the tag to learn which group was tapped.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

/**
 * Adapter delegate for the Apply filters
 */
public class BlpKeyValueApplySettingsAdapterDelegate extends BaseAdapterDelegate<FilterGroup> {

    public BlpKeyValueApplySettingsAdapterDelegate(Context context, LayoutInflater inflater,
                                                   View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The constructor's listener is handed to every holder, so all rows share one click
        // handler.
        return new BlpKeyValueApplySettingsViewHolder(inflater.inflate(R.layout.cell_blp_settings_key_value_apply,
                parent, false), listener);
    }

    @Override
    public boolean isForViewType(List<FilterGroup> data, int position) {
        return data.get(position).isFilterType106();
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> data, int position, RecyclerView.ViewHolder viewHolder,
                                      List<Object> payload) {
        BlpKeyValueApplySettingsViewHolder holder = (BlpKeyValueApplySettingsViewHolder) viewHolder;
        FilterGroup filterGroup = data.get(position);

        // Only the first selected filter is shown. With no selection the value falls back to an
        // empty string, leaving the group name next to a blank value.
        Filter selectedFilter =
                filterGroup.selectedFilters.isEmpty()
                        ? null
                        : filterGroup.selectedFilters.get(0);
        String keyValue = selectedFilter == null ? "" : selectedFilter.name;
        holder.keyText.setText(filterGroup.name);
        holder.value.setText(keyValue);
        // The tag lets the shared click listener identify the group behind the tapped row.
        holder.itemView.setTag(filterGroup);
    }

    static class BlpKeyValueApplySettingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cell_blp_setting_value)
        TextView value;

        @BindView(R.id.cell_blp_setting_label)
        TextView keyText;

        BlpKeyValueApplySettingsViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(listener);
        }
    }
}
