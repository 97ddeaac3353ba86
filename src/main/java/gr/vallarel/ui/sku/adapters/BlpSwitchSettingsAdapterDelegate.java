/*
 * Shows a filter group as one switch row and turns user toggles into a filter-change broadcast. On
 * bind, the switch gets a shared checked listener plus two tags: a per-row value changer and the
 * FilterGroup. A user toggle reads both tags, adds or removes the group's first filter slug in the
 * shared Applied object, resets the group's selection to match, and broadcasts 250 ms later.
 * Tapping the container fakes a press so that it counts as a user toggle, while the checked state
 * set during bind does not.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.core.broadcast.BroadcastSender;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

public class BlpSwitchSettingsAdapterDelegate extends BaseAdapterDelegate<FilterGroup> {

    private final BroadcastSender broadcastSender;
    private final Applied appliedFilter;

    public BlpSwitchSettingsAdapterDelegate(Context context, LayoutInflater layoutInflater,
                                            View.OnClickListener clickListener, ComponentProvider componentProvider) {
        super(context, layoutInflater, clickListener, null);
        // The sender is labelled with this class's simple name.
        broadcastSender = new BroadcastSender(componentProvider, BlpSwitchSettingsAdapterDelegate.class.getSimpleName());
        // A single Applied instance is shared by every row this delegate binds, so slugs from
        // different groups add up in it and every broadcast carries the whole set.
        appliedFilter = new Applied();
    }

    private CompoundButton.OnCheckedChangeListener createCheckedListener() {
        return (buttonView, isChecked) -> onSwitchToggled(buttonView, isChecked);
    }

    private void onSwitchToggled(CompoundButton buttonView, boolean isChecked) {
        // Changes from setChecked during bind come with isPressed false and are ignored here, so
        // binding never broadcasts; a missing value-changer tag means the switch was never bound.
        if (buttonView.isPressed() && buttonView.getTag(R.integer.sku_blp_switch_value_changer_tag) != null) { //toggled by the user
            final CompoundButton.OnCheckedChangeListener valueChanger = (CompoundButton.OnCheckedChangeListener) buttonView.getTag(R.integer.sku_blp_switch_value_changer_tag);
            final FilterGroup filterGroup = (FilterGroup) buttonView.getTag(R.integer.sku_blp_switch_filter_tag);
            valueChanger.onCheckedChanged(buttonView, isChecked);
            // The selection is rebuilt from scratch: on gives a one-element list holding
            // filters.get(0), off gives an empty list. This assumes the group has at least one
            // filter.
            filterGroup.selectedFilters.clear();
            if(isChecked){
                filterGroup.selectedFilters.add(filterGroup.filters.get(0));
            }
            // broadcast the change after a short delay
            buttonView.postDelayed(() -> {
                broadcastFilterChange(buttonView);
            }, 250);

        }
    }

    private void broadcastFilterChange(CompoundButton buttonView) {
        broadcastSender.send(new Intent("gr.vallarel.action.BLP_FILTER_CHANGED")
                .putExtra("blp_applied_filter", appliedFilter)
                .putExtra("blp_applied_filter_type", (FilterGroup) buttonView.getTag(R.integer.sku_blp_switch_filter_tag))
        );
    }

    /**
     * Only the slug of the group's first filter is used; buttonView is not read.
     */
    private void applyFilterChange(FilterGroup filter, CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            appliedFilter.addFilter(filter.filters.get(0).slug);
        } else {
            appliedFilter.removeFilter(filter.filters.get(0).slug);
        }
    }

    @Override
    protected void bindViewHolder(List<FilterGroup> items, int position, RecyclerView.ViewHolder viewHolderBase, List<Object> payloads) {
        final BlpSwitchSettingsViewHolder viewHolder = (BlpSwitchSettingsViewHolder) viewHolderBase;
        final FilterGroup filter = items.get(position);
        // An empty id stands for "nothing selected"; for example, one selected filter with
        // objectId 42 gives "42" and the switch is checked, while no selection gives "" and it is
        // unchecked.
        Filter selectedFilter = filter.selectedFilters.isEmpty()?null:filter.selectedFilters.get(0);
        String selectedFilterId = selectedFilter==null?"":Long.toString(selectedFilter.objectId);

        viewHolder.skuSwitchCellHeader.setText(filter.name);

        final CompoundButton.OnCheckedChangeListener valueChanger = (buttonView, isChecked) -> applyFilterChange(filter,buttonView,isChecked);
        viewHolder.skuSwitchCellHeader.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // The press flag is raised around setChecked so that onSwitchToggled's isPressed check
        // treats a container tap like a tap on the switch, and it is lowered afterwards.
        viewHolder.skuSwitchContainer.setOnClickListener(view -> {
            viewHolder.skuCellSwitch.setPressed(true);
            viewHolder.skuCellSwitch.setChecked(!viewHolder.skuCellSwitch.isChecked());
            viewHolder.skuCellSwitch.setPressed(false);
        });
        // The listener and tags are set before setChecked below, so a recycled holder never reacts
        // with the previous row's group; that setChecked still calls the listener, which ignores
        // it because the switch is not pressed.
        viewHolder.skuCellSwitch.setOnCheckedChangeListener(createCheckedListener());
        viewHolder.skuCellSwitch.setTag(R.integer.sku_blp_switch_value_changer_tag, valueChanger);
        viewHolder.skuCellSwitch.setTag(R.integer.sku_blp_switch_filter_tag, filter);
        viewHolder.skuCellSwitch.setChecked(!selectedFilterId.isEmpty());
    }



    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new BlpSwitchSettingsViewHolder(inflater.inflate(R.layout.cell_blp_settings_switch, parent, false));
    }

    @Override
    public boolean isItemForViewType(List<FilterGroup> items, int position) {
        // The delegate claims only groups for which isFilterType104 returns true.
        return items.get(position).isFilterType104();
    }

    static class BlpSwitchSettingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sku_blp_cell_switch)
        SwitchCompat skuCellSwitch;
        @BindView(R.id.sku_blp_switch_container)
        ViewGroup skuSwitchContainer;
        @BindView(R.id.sku_blp_switch_cell_header)
        TextView skuSwitchCellHeader;

        BlpSwitchSettingsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
