/*
 * Base for location row delegates. It holds the selected location and a selectable flag that
 * subclasses read while binding; LocationSelectionAdapter pushes the same values into each
 * registered delegate.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import vallarel.sdk.domain.entities.map.Location;
import app.adapter.AdapterDelegate;

public abstract class LocationAdapter extends AdapterDelegate<Location> {
    /**
     * Null until setSelectedLocation is called; SettingLocationAdapter reads it on every bind.
     */
    protected Location selectedLocation;
    protected boolean selectable;

    public LocationAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener,
        List<Location> savedLocations
    ) {
        super(context, inflater, clickListener, savedLocations);
    }

    public void setSelectedLocation(Location selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
