/*
 * Sectioned list of locations that picks a row delegate for each item: the default placeholder,
 * editable system addresses or ordinary setting locations, registered as view types 101, 102 and
 * 103. Selection and selectability live in each delegate, so this adapter passes every change to
 * all three. Selectability is recomputed from isComplete whenever items are set or added.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import vallarel.sdk.domain.entities.map.Location;

import app.adapter.SectionedItemAdapter;

public class LocationSelectionAdapter extends SectionedItemAdapter<Location> {

    public LocationSelectionAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener);
        // These view type numbers are the keys used later to fetch each delegate back with
        // getDelegateForViewType.
        this.delegates.addDelegate(101, new DefaultLocationAdapter(context, inflater, clickListener));
        this.delegates.addDelegate(102, new EditableLocationAdapter(context, inflater, clickListener));
        this.delegates.addDelegate(103, new SettingLocationAdapter(context, inflater, clickListener));
    }

    @Override
    public void addItems(List<Location> additionalItems) {
        super.addItems(additionalItems);
        // Selectability is recomputed after every list change.
        this.refreshSelectionState();
    }

    @Override
    public void setItems(List<Location> items) {
        super.setItems(items);
        this.refreshSelectionState();
    }

    /**
     * Call before rows bind, since SettingLocationAdapter compares every row against this value.
     */
    public void setSelectedLocation(Location location) {
        ((LocationAdapter) this.delegates.getDelegateForViewType(101)).setSelectedLocation(location);
        ((LocationAdapter) this.delegates.getDelegateForViewType(103)).setSelectedLocation(location);
        ((LocationAdapter) this.delegates.getDelegateForViewType(102)).setSelectedLocation(location);
    }

    public void refreshSelectionState() {
        boolean selectable = isComplete();
        ((LocationAdapter) this.delegates.getDelegateForViewType(101)).setSelectable(selectable);
        ((LocationAdapter) this.delegates.getDelegateForViewType(103)).setSelectable(selectable);
        ((LocationAdapter) this.delegates.getDelegateForViewType(102)).setSelectable(selectable);
    }

    // False when a null entry is present and the list holds at most two items.
    public boolean isComplete() {
        // Non-null entries are skipped. At the first null, a list of more than two items stops the
        // scan and counts as complete: [A, null] gives false, [A, B, null] gives true.
        for (Location item : this.items) {
            if (item != null) continue;
            if (this.items.size() > 2) break;
            return false;
        }
        return true;
    }
}
