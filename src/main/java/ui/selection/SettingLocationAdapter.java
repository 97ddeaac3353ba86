/*
 * Radio-row delegate for saved locations other than the default placeholder. Each bind compares
 * the row's address id with the selected location's and marks the label, radio and row. These are
 * clickable only when the row is unselected and the selectable flag from LocationAdapter is on. A
 * row tap silently toggles the radio, then on the next animation frame passes the row to the outer
 * listener; a direct radio change passes the radio.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ColorResolver;

import java.util.List;
import java.util.Objects;

import vallarel.sdk.domain.entities.map.Location;

public class SettingLocationAdapter extends LocationAdapter {
    private final CompoundButton.OnCheckedChangeListener checkedListener = this::onCheckChanged;

    public SettingLocationAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener, null);
    }

    private void onEditClick(View view) {
        this.clickListener.onClick(view);
    }

    private void onRowClick(View view) {
        RadioButton cb = (RadioButton) ColorResolver.findChildById(R.id.blp_setting_radio, (ViewGroup) view);
        // Unlike SettingAdapter, the listener is detached for this toggle, so a row tap reaches
        // the outer listener once, with the row.
        cb.setOnCheckedChangeListener(null);
        cb.toggle();
        cb.setOnCheckedChangeListener(this.checkedListener);
        // Posted to the next animation frame, so the outer listener runs after the toggle.
        cb.postOnAnimation(() -> onEditClick(view));
    }

    private void onCheckChanged(CompoundButton button, boolean isChecked) {
        this.clickListener.onClick(button);
    }

    @Override
    protected void onBindViewHolder(List<Location> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SettingLocationAdapter.LocationSettingViewHolder locationHolder = (SettingLocationAdapter.LocationSettingViewHolder) holder;
        Location location = items.get(position);

        // Ids are compared with Long.equals, so they match by value; selectedLocation must be set
        // before binding.
        boolean selected = Long.valueOf(location.getAddressId()).equals(this.selectedLocation.getAddressId());
        // An unselected row with selectable on is clickable; a selected row never is, and with
        // selectable off no row is.
        boolean selectable = !selected && this.selectable;

        locationHolder.label.setSelected(selected);
        locationHolder.label.setText(location.getLabel());

        // Removed while the recycled radio is set from the model, then reattached, so binding
        // never reports a check change.
        locationHolder.radio.setOnCheckedChangeListener(null);
        locationHolder.radio.setSelected(selected);
        locationHolder.radio.setChecked(selected);
        locationHolder.radio.setClickable(selectable);
        locationHolder.radio.setTag(location);
        locationHolder.radio.setOnCheckedChangeListener(this.checkedListener);

        locationHolder.itemView.setSelected(selected);
        locationHolder.itemView.setClickable(selectable);
        locationHolder.itemView.setTag(location);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(
            R.layout.cell_blp_setting_selection,
            parent,
            false
        );
        // Rows made here are not editable, so the edit button is hidden; EditableLocationAdapter
        // creates the editable form.
        return new SettingLocationAdapter.LocationSettingViewHolder(view, false, this::onRowClick);
    }

    @Override
    public boolean isForViewType(List<Location> items, int position) {
        // Matches any non-null location except the default-constructed placeholder handled by
        // DefaultLocationAdapter.
        return items.get(position) != null && !Objects.equals(items.get(position), new Location());
    }

    static final class LocationSettingViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        Button editButton;
        RadioButton radio;

        public LocationSettingViewHolder(View itemView, boolean editable, View.OnClickListener onClickListener) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.blp_setting_text);
            editButton = (Button) itemView.findViewById(R.id.blp_setting_edit);
            radio = (RadioButton) itemView.findViewById(R.id.blp_setting_radio);

            itemView.setOnClickListener(onClickListener);

            // When editable, the edit button shares the row's listener, which tells the two apart
            // by the view it receives.
            editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (editable) {
                editButton.setOnClickListener(onClickListener);
            }
        }
    }
}
