/*
 * Row delegate for system addresses. It reuses SettingLocationAdapter's binding of label, radio
 * and selection state, then shows an edit button tagged with the location. Its holder is created
 * editable, with the shared click listener on both the row and the edit button.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.domain.entities.map.Location;

public class EditableLocationAdapter extends SettingLocationAdapter {
    public EditableLocationAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener);
    }

    @Override
    protected void onBindViewHolder(List<Location> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);

        SettingLocationAdapter.LocationSettingViewHolder viewHolder = (SettingLocationAdapter.LocationSettingViewHolder) holder;
        // The tag tells the listener which location an edit tap refers to.
        viewHolder.editButton.setTag(items.get(position));
        viewHolder.editButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(
            R.layout.cell_blp_setting_selection,
            parent,
            false
        );
        // Unlike the parent, the row click goes straight to the outer listener rather than through
        // onRowClick's radio toggle.
        return new SettingLocationAdapter.LocationSettingViewHolder(view, true, this.clickListener);
    }

    @Override
    public boolean isForViewType(List<Location> items, int position) {
        // Claims system addresses; LocationSelectionAdapter registers this delegate under view
        // type 102.
        return items.get(position).isSystemAddress();
    }
}
