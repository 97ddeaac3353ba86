/*
 * Row delegate for the placeholder default location. It claims positions whose item equals a
 * freshly constructed Location and shows a fixed layout whose only behaviour is forwarding row
 * clicks to the shared listener.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;
import java.util.Objects;

import vallarel.sdk.domain.entities.map.Location;

public class DefaultLocationAdapter extends LocationAdapter {
    public DefaultLocationAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        // No saved-location list is passed to the base.
        super(context, inflater, clickListener, null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(
            R.layout.cell_blp_default_quick_address_location_selection,
            parent,
            false
        );
        return new DefaultLocationViewHolder(view, this.clickListener);
    }

    /**
     * Nothing to bind: the layout is static and the click listener is attached once when the
     * holder is created.
     */
    @Override
    protected void onBindViewHolder(List<Location> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {}

    @Override
    public boolean isForViewType(List<Location> items, int position) {
        // Relies on Location.equals: an item equal to a default-constructed instance is the
        // placeholder, which SettingLocationAdapter explicitly rejects.
        return Objects.equals(items.get(position), new Location());
    }

    static final class DefaultLocationViewHolder extends RecyclerView.ViewHolder {
        public DefaultLocationViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
