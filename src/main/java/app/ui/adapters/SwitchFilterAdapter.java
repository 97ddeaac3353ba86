/*
 * Binds filter groups that pass isFilterType104 as switch rows and turns user toggles into filter
 * changes. onBindViewHolder wires the row's listeners and tags, then sets the switch from the
 * group's current selection. A user toggle updates the adapter's shared Applied object and the
 * group's selectedFilters. After a delay it broadcasts both through EventSender. Each group's
 * first filter is the one its switch stands for.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.broadcast.BroadcastRegistry;
import app.broadcast.EventSender;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

public class SwitchFilterAdapter extends AdapterDelegate<FilterGroup> {

    private final EventSender logger;

    /**
     * One Applied instance serves the whole adapter, so toggles in every row add to or remove from
     * the same set of binary filters.
     */
    private final Applied appliedFilter;

    public SwitchFilterAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener, BroadcastRegistry broadcastRegistry) {
        super(context, inflater, clickListener, null);
        this.logger = new EventSender(broadcastRegistry, SwitchFilterAdapter.class.getSimpleName());
        this.appliedFilter = new Applied();
    }

    static class SwitchViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        TextView header;
        SwitchCompat switchView;

        SwitchViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.sku_blp_switch_container);
            header = itemView.findViewById(R.id.sku_blp_switch_cell_header);
            switchView = itemView.findViewById(R.id.sku_blp_cell_switch);
        }
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SwitchViewHolder vh = (SwitchViewHolder) holder;
        FilterGroup item = items.get(position);
        // Only the first selected filter is looked at, and the row counts as on whenever any
        // selection exists.
        Filter selectedFilterItem = item.selectedFilters.isEmpty() ? null : item.selectedFilters.get(0);

        // An empty string marks no selection. Any id, even 0, gives a non-empty string such as
        // "0", so the switch turns on.
        final String selectedItemObjectIdStr = selectedFilterItem == null ? "" : Long.toString(selectedFilterItem.objectId);

        // set item header
        vh.header.setText(item.name);
        // This listener is stored on the switch as a tag rather than attached, so it runs only
        // through the pressed-state check below. It adds or removes the first filter's slug in
        // appliedFilter.
        final CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) (btn, checked) -> {
            if (checked) {
                appliedFilter.addBinaryFilter(item.filters.get(0).slug);
            } else {
                appliedFilter.removeBinaryFilter(item.filters.get(0).slug);
            }
        };

        vh.header.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Tapping anywhere in the row flips the switch while it is marked pressed, so the checked
        // listener treats the tap as a user action.
        vh.container.setOnClickListener((v) -> {
            vh.switchView.setPressed(true);
            vh.switchView.setChecked(!vh.switchView.isChecked());
            vh.switchView.setPressed(false);
        });

        // Reads the value listener and the group from the button's tags, so it acts on whichever
        // item the holder is bound to now.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (CompoundButton btn, boolean isChecked) -> {
            // The pressed check keeps programmatic setChecked calls, such as the one at the end of
            // binding, from changing filters or broadcasting.
            if (btn.isPressed() && null != btn.getTag(R.integer.sku_blp_switch_value_changer_tag)) {
                CompoundButton.OnCheckedChangeListener valChangeListener =
                        (CompoundButton.OnCheckedChangeListener) btn.getTag(R.integer.sku_blp_switch_value_changer_tag);
                FilterGroup item1 = (FilterGroup) btn.getTag(R.integer.sku_blp_switch_filter_tag);
                valChangeListener.onCheckedChanged(btn, isChecked);

                // The group's selection is rebuilt: empty when off, and only the first filter when
                // on.
                item1.selectedFilters.clear();
                if (isChecked) {
                    item1.selectedFilters.add(item1.filters.get(0));
                }

                // The broadcast runs 250 ms later. The filter group is taken at toggle time, not
                // at send time.
                btn.postDelayed(() -> {
                    logger.send(new Intent("gr.vallarel.action.BLP_FILTER_CHANGED")
                            .putExtra("blp_applied_filter", appliedFilter)
                            .putExtra("blp_applied_filter_type", item1));
                }, 250);
            }
        };
        // Attached before the final setChecked. That call runs while the switch is not pressed, so
        // it only updates the visual state.
        vh.switchView.setOnCheckedChangeListener(checkedChangeListener);

        vh.switchView.setTag(R.integer.sku_blp_switch_value_changer_tag, listener);
        vh.switchView.setTag(R.integer.sku_blp_switch_filter_tag, item);

        // if it's not an empty string then it's selected, else not selected
        vh.switchView.setChecked(!selectedItemObjectIdStr.isEmpty());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.cell_blp_settings_switch, parent, false);
        return new SwitchViewHolder(v);
    }

    @Override
    public boolean isForViewType(List<FilterGroup> items, int position) {
        return items.get(position).isFilterType104();
    }
}
