/*
 * Shows the filters of one filter group as a row of distance cells and keeps exactly one of them
 * picked. Binding sizes each cell from filterGroup.selectedFilters and remembers the selected cell
 * in selectedView. A click goes from the holder's onClick to selectFilter. That method swaps the
 * two widths with animation, rewrites the group's selection in place, stores the distance in
 * appliedFilter and broadcasts 300 ms later.
 */
package gr.vallarel.ui.sku.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.common.broadcast.BroadcastSender;
import gr.vallarel.utils.ViewAnimationUtils;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.model.Filter;
import vallarel.sdk.model.FilterGroup;

public class BlpDistanceAdapter extends RecyclerView.Adapter<BlpDistanceAdapter.BlpDistanceViewHolder> {
    /**
     * Created empty for each adapter and filled only by selectFilter, so its distance stays unset
     * until the first tap on an unselected cell.
     */
    private final Applied appliedFilter;
    private final LayoutInflater inflater;
    private final FilterGroup filterGroup;
    private final Context context;
    private final BroadcastSender broadcastSender;

    /**
     * The cell that currently shows the selection. It is set while binding a selected filter and
     * replaced in selectFilter.
     */
    private View selectedView;


    BlpDistanceAdapter(Context context, LayoutInflater inflater, FilterGroup filterGroup, BroadcastSender sender) {
        this.context = context;
        this.inflater = inflater;
        this.appliedFilter = new Applied();
        this.filterGroup = filterGroup;
        this.broadcastSender = sender;
    }

    @Override
    public int getItemCount() {
        return filterGroup.filters.size();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(BlpDistanceViewHolder holder, int position) {
        // The icon follows the position, not the filter: cells 0 to 3 get the walking, bike, car
        // and world selector drawables in that order.
        switch (position) {
            case 0:
                holder.cellBlpDistanceIcon.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.icn_blp_walking_distance_selector));
                break;
            case 1:
                holder.cellBlpDistanceIcon.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.icn_blp_bike_distance_selector));
                break;
            case 2:
                holder.cellBlpDistanceIcon.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.icn_blp_car_distance_selector));
                break;
            case 3:
                holder.cellBlpDistanceIcon.setBackground(
                        ContextCompat.getDrawable(context, R.drawable.icn_blp_world_distance_selector));
                break;
        }

        // The filter is stored as the item view's tag so that onClick can recover it without
        // asking for the adapter position.
        Filter filter = filterGroup.filters.get(position);
        holder.cellBlpDistanceText.setText(filter.name);
        holder.itemView.setTag(filter);

        // Both states are set here, so a recycled view never keeps the look of its previous binding.
        if (filterGroup.selectedFilters.contains(filter)) {
            // setSelected on the item view is passed down to its children, which lets the selector
            // icon show its selected state.
            holder.itemView.setSelected(true);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.cell_blp_distance_expanded);
            holder.itemView.setLayoutParams(layoutParams);
            selectedView = holder.itemView;
        } else {
            holder.itemView.setSelected(false);
            // Unselected cells are made clickable again, undoing the setClickable(false) that
            // selectFilter applies to a tapped cell that was already selected.
            holder.itemView.setClickable(true);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.cell_blp_distance_collapsed);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public BlpDistanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlpDistanceViewHolder(inflater.inflate(R.layout.cell_blp_distance, parent, false));
    }

    class BlpDistanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cell_blp_distance_text)
        TextView cellBlpDistanceText;

        @BindView(R.id.cell_blp_distance_icon)
        ImageView cellBlpDistanceIcon;

        BlpDistanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Tapping the cell that is already selected only disables further clicks on it; nothing is
         * animated or broadcast.
         */
        private void selectFilter(View selected, Filter filter) {
            if (selected.isSelected()) {
                selected.setClickable(false);
                return;
            }

            // The tapped cell grows from its current width to the expanded size, while the
            // previous one shrinks to the collapsed size.
            ViewAnimationUtils.animateWidth(selected, selected.getWidth(), context.getResources()
                    .getDimensionPixelSize(R.dimen.cell_blp_distance_expanded), true);
            ViewAnimationUtils.animateWidth(selectedView, selectedView.getWidth(), context.getResources()
                    .getDimensionPixelSize(R.dimen.cell_blp_distance_collapsed), true);

            // Clearing before adding leaves exactly one selected filter, the one just tapped.
            filterGroup.selectedFilters.clear();
            filterGroup.selectedFilters.add(filter);

            // the filter with id 4 is applied as an empty value
            appliedFilter.setDistance(filter.id == 4
                    ? "" : Long.toString(filter.id));

            // The selected flag moves from the old cell to the new one, and the old cell accepts
            // clicks again.
            selectedView.setSelected(false);
            selectedView.setClickable(true);
            selected.setSelected(true);
            selectedView = selected;

            // The broadcast is posted on the tapped view 300 ms later and reads appliedFilter and
            // filterGroup as they are at that moment.
            selected.postDelayed(this::broadcastFilterChange, 300L);
        }

        private void broadcastFilterChange() {
            broadcastSender.sendBroadcast(new Intent("gr.vallarel.action.BLP_FILTER_CHANGED")
                    .putExtra("blp_applied_filter", appliedFilter)
                    .putExtra("blp_applied_filter_type", filterGroup));
        }

        @Override
        public void onClick(View v) {
            // The tag set in onBindViewHolder supplies this cell's filter.
            selectFilter(v, (Filter) v.getTag());
        }
    }
}
