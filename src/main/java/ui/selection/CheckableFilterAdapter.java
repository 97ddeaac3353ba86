/*
 * Shows a non-combined filter group as a single-choice list of radio rows. Binding checks each
 * row's radio from the filter's selected flag and records selected positions in the positionsById
 * map inherited from FilterAdapter. A tap on a row or its radio runs onItemClicked. It unchecks
 * previously recorded rows, silently for visible holders and by an adapter change notification for
 * off-screen ones. It then updates the group's selection and the clicked filter's flag, redraws
 * the title and forwards the click to the listener given to the constructor.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import app.fragment.BundleBuilder;
import app.fragment.CurrencyFormatter;
import app.ui.AnalyticsLogger;

import java.util.List;

import vallarel.sdk.data.rest.model.Filter;
import vallarel.sdk.data.rest.model.FilterGroup;

public class CheckableFilterAdapter extends FilterAdapter {
    /**
     * Single handler for both row clicks and radio check changes, so both paths run the same
     * selection logic.
     */
    private final View.OnClickListener clickListener3 = this::onItemClicked;
    /**
     * Attached to each radio on bind and restored after every silent toggle, so a user tap on the
     * radio reaches onItemClicked with the radio itself as the view.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            clickListener3.onClick(compoundButton);
        }
    };

    public CheckableFilterAdapter(Context c, LayoutInflater inflater, View.OnClickListener clickListener1, FilterGroup group,
                           AnalyticsLogger analytics, CurrencyFormatter trackerFactory) {
        super(c, inflater, clickListener1, group, analytics, trackerFactory);
    }

    // Toggles the button without notifying listeners; a null listener leaves the button non-clickable.
    private static Runnable toggleSilently(CompoundButton cb,
                                           CompoundButton.OnCheckedChangeListener listener) {
        // Wrapped in a Runnable so callers can post it to the button's queue, letting the toggle
        // run after the current click or check-change dispatch has finished.
        return () -> {
            cb.setOnCheckedChangeListener(null);
            cb.setClickable(true);
            cb.toggle();

            if (listener == null) {
                cb.setClickable(false);
            } else {
                cb.setOnCheckedChangeListener(listener);
            }
        };
    }

    private BundleBuilder applyFilterName(BundleBuilder bundleBuilder) {
        return bundleBuilder.putString("filter_name", group.name);
    }

    private void onItemClicked(View v) {
        // Both the row and its radio carry the bound Filter as their tag: the row gets it in
        // FilterAdapter.onBindViewHolder and the radio in this class's onBindViewHolder.
        Filter f = (Filter) v.getTag();

        ConstraintLayout l = null;
        CompoundButton view = null;
        // A row click supplies the container, so its radio must be toggled here. A radio tap
        // supplies the radio, which has already toggled itself, so view stays null and only its
        // parent row is needed.
        if (v.getId() == R.id.filter_container) {
            l = (ConstraintLayout) v;
            view = (CompoundButton) l.findViewById(R.id.filter_enabled_radio);
        } else {
            l = (ConstraintLayout) v.getParent();
        }

        // The row's parent is cast to the RecyclerView, which is needed to look up holders and
        // adapter positions.
        RecyclerView rv = (RecyclerView) l.getParent();

        TextView titleView = (TextView) l.findViewById(R.id.filter_title);

        GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();

        // Captured before any flag changes: true means the clicked filter was already selected.
        boolean deselecting = f.selected;
        if (!deselecting) {
            // Walks every position recorded as selected and unchecks it, so no other filter stays
            // checked when the clicked one is turned on.
            for (int i = 0; i < this.positionsById.size(); i++) {
                int itPosition = this.positionsById.get(this.positionsById.keyAt(i));

                boolean itVisible = isPositionVisible(layoutManager, itPosition);

                // Visible rows are updated in place with a posted silent toggle and a redrawn
                // title; rows off screen are asked to rebind through notifyItemChanged instead.
                if (itVisible) {
                    // The holder is looked up by position. This is only done for visible
                    // positions, where a holder is expected.
                    FilterViewHolder holder = (FilterViewHolder) rv.findViewHolderForAdapterPosition(itPosition);
                    Filter it = (Filter) holder.itemView.getTag();

                    holder.itemView.setEnabled(true);
                    holder.enabledRadio.post(toggleSilently(holder.enabledRadio, this.checkedListener));
                    it.selected = false;

                    bindTitle(it, holder.title);
                } else {
                    rv.getAdapter().notifyItemChanged(itPosition);
                }
            }

            // Logged only when a filter is being turned on, with the group name and the clicked
            // filter's name.
            analytics.logEvent("select_filter", BundleBuilder.build(
                this::applyFilterName,
                builder -> builder.putParcelable("selection", f.name)
            ));
        }

        // Recorded positions and the group's selection are reset on every click, including a
        // deselecting one; the branch below adds the clicked filter back only when selecting.
        positionsById.clear();
        group.clearSelection();

        if (!deselecting) {
            if (group.containsFilter(f.objectId)) {
                group.removeFilter(f.objectId);
                f.selected = false;
            } else {
                // Records the clicked row's adapter position so the next click can find and
                // uncheck it.
                this.positionsById.put(f.objectId, rv.getChildAdapterPosition(l));
                group.selectedFilters.add(f);
                f.selected = true;
            }
        }

        // Only a row click toggles the radio here; the toggle is posted and silent, so it does not
        // call onItemClicked again.
        if (view != null) {
            view.post(toggleSilently(view, this.checkedListener));
        }

        bindTitle(f, titleView);

        // The constructor's listener runs last, after the group and views show the new selection;
        // it may be null.
        if (this.clickListener != null) this.clickListener.onClick(v);
    }

    @Override
    public boolean isForViewType(List<Filter> items, int position) {
        // Claims every row of a group whose combined flag is false; FilterSelectionAdapter claims
        // the combined case.
        return !group.combined;
    }

    @Override
    public void onBindViewHolder(List<Filter> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);

        Filter filter = items.get(position);

        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // Detached while the recycled radio is set from the model so binding never counts as a
        // user tap, then reattached at the end of the bind.
        filterViewHolder.enabledRadio.setOnCheckedChangeListener(null);
        filterViewHolder.enabledRadio.setTag(filter);
        filterViewHolder.enabledRadio.setVisibility(View.VISIBLE);

        if (filter.selected) {
            // Selected filters met during binding are recorded so a later click can uncheck them.
            this.positionsById.put(filter.objectId, position);
            filterViewHolder.enabledRadio.setChecked(true);
        } else {
            filterViewHolder.enabledRadio.setChecked(false);
        }

        filterViewHolder.itemView.setOnClickListener(clickListener3);
        filterViewHolder.enabledRadio.setOnCheckedChangeListener(checkedListener);
    }
}
