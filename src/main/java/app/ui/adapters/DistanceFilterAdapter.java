/*
 * Shows a filter group's distance options as a horizontal strip of cells, one per filter. The
 * selected cell is wide and shows its label, while the others are narrow with the label hidden.
 * Binding marks the cell whose filter is in the group's selected filters and records its view in
 * selectedView. A click on another cell animates the two widths, makes the clicked filter the
 * group's only selection and writes its distance into this adapter's own Applied object. After a
 * short delay it broadcasts both through the shared EventSender.
 */
package app.ui.adapters;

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

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.SizeAnimator;

import vallarel.sdk.data.rest.model.Applied;
import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

import app.broadcast.EventSender;

public class DistanceFilterAdapter extends RecyclerView.Adapter<DistanceFilterAdapter.DistanceHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * View of the currently expanded cell. It is set while binding the selected filter, moved on
     * each new selection, and needed by onSelected to collapse the old cell.
     */
    private View selectedView;
    /**
     * A new Applied object per adapter, filled in only by this adapter's clicks.
     */
    private final Applied applied;
    private final FilterGroup group;
    private final EventSender broadcaster;

    DistanceFilterAdapter(final Context context,
                          final LayoutInflater inflater,
                          final FilterGroup group,
                          final EventSender broadcaster) {

        this.context = context;
        this.inflater = inflater;
        this.applied = new Applied();
        this.group = group;
        this.broadcaster = broadcaster;
    }

    @Override
    public int getItemCount() {
        return group.filters.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(DistanceHolder holder, int position) {
        // Icons go by position, not by filter: the first four cells get walking, bike, car and
        // world icons, and any further cell keeps whatever background its view already had.
        switch (position) {
            case 0:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.icn_blp_walking_distance_selector));
                break;
            case 1:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.icn_blp_bike_distance_selector));
                break;
            case 2:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.icn_blp_car_distance_selector));
                break;
            case 3:
                holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.icn_blp_world_distance_selector));
                break;
            default:
                break;
        }

        Filter filter = group.filters.get(position);
        holder.label.setText(filter.name.getText());
        // The filter is stored on the row so that onClick can recover it without tracking
        // positions.
        holder.itemView.setTag(filter);

        // Unselected rows reset their width and selected state, so a recycled view does not keep
        // the look of a row that was selected before.
        if (group.selectedFilters.contains(filter)) {
            holder.itemView.setSelected(true);
            holder.label.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.cell_blp_distance_expanded);
            holder.itemView.setLayoutParams(params);

            selectedView = holder.itemView;
        } else {
            holder.itemView.setSelected(false);
            holder.itemView.setClickable(true);
            holder.label.setVisibility(View.INVISIBLE);

            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.cell_blp_distance_collapsed);
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public DistanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistanceHolder(
                inflater.inflate(R.layout.cell_blp_distance, parent, false));
    }

    class DistanceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        ImageView icon;

        DistanceHolder(View rootView) {
            super(rootView);
            label = rootView.findViewById(R.id.cell_blp_distance_text);
            icon = rootView.findViewById(R.id.cell_blp_distance_icon);

            rootView.setOnClickListener(this);
        }

        private void onSelected(View selected, final Filter filter) {
            // A click on the already selected cell changes nothing except making it unclickable;
            // binding it as unselected later makes it clickable again.
            if (selected.isSelected()) {
                selected.setClickable(false);
                return;
            }

            SizeAnimator.animateSize(selected, selected.getWidth(), context.getResources()
                    .getDimensionPixelSize(R.dimen.cell_blp_distance_expanded), true);

            // Relies on selectedView having been set by binding the selected cell.
            SizeAnimator.animateSize(selectedView, selectedView.getWidth(), context.getResources()
                    .getDimensionPixelSize(R.dimen.cell_blp_distance_collapsed), true);

            group.selectedFilters.clear();
            group.selectedFilters.add(filter);

            // An objectId of 4 is sent as an empty distance; any other id is sent as its decimal
            // text, so 2 becomes "2".
            applied.setDistance(filter.objectId == 4L ? "" : Long.toString(filter.objectId));

            selectedView.setSelected(false);
            selectedView.setClickable(true);
            selected.setSelected(true);
            selectedView = selected;
            // The broadcast is posted 300 ms after the width animations start, and it carries the
            // Applied value and the whole filter group.
            selected.postDelayed(() -> sendFilterChanged(), 300);
        }

        private void sendFilterChanged() {
            broadcaster.send(new Intent("gr.vallarel.action.BLP_FILTER_CHANGED")
                    .putExtra("blp_applied_filter", applied)
                    .putExtra("blp_applied_filter_type", group));
        }

        @Override
        public void onClick(View v) {
            onSelected(v, (Filter) v.getTag());
        }
    }
}
