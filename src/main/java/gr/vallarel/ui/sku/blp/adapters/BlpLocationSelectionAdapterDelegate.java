/*
 * Renders non-empty Locations as switch rows, where the row whose addressId matches the base
 * class's selectedLocation is shown as on. Every report reaches the shared click listener with a
 * view tagged with the row's Location: a row tap toggles the switch itself and reports the row on
 * the next animation frame, while a direct change of the switch reports the switch.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

import vallarel.sdk.model.Location;

public class BlpLocationSelectionAdapterDelegate extends BaseLocationAdapterDelegate
{
    /**
     * One listener instance is kept so binding and toggling can detach it and attach the same one
     * again.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (switchCompat, isChecked) -> onSwitchChecked(switchCompat, isChecked);


    static final class BlpLocationSelectionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.blp_setting_text) TextView locationText;
        @BindView(R.id.blp_setting_edit) Button locationChangeButton;
        @BindView(R.id.blp_setting_switch) SwitchCompat locationSwitch;

        /**
         * The change button is hidden unless requested and only then gets the listener;
         * createViewHolder here passes false.
         */
        public BlpLocationSelectionViewHolder(View itemView, boolean hasChangeButton, View.OnClickListener listener)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            locationChangeButton.setVisibility(hasChangeButton ? View.VISIBLE : View.GONE);

            if (hasChangeButton) {
                locationChangeButton.setOnClickListener(listener);
            }
        }
    }

    public BlpLocationSelectionAdapterDelegate(Context c, LayoutInflater inflater, View.OnClickListener onClickListener)
    {
        super(c, inflater, onClickListener, null);
    }

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked)
    {
        clickListener.onClick(buttonView);
    }

    private void onItemClicked(View itemView)
    {
        clickListener.onClick(itemView);
    }

    /**
     * The checked listener is detached around toggle so the switch change itself reports nothing;
     * the one report is the posted onItemClicked with the row view, which must be a ViewGroup
     * holding the switch.
     */
    private void toggleSwitch(View view)
    {
        SwitchCompat checkedBtn = (SwitchCompat) ViewUtils.findChildById(R.id.blp_setting_switch, (ViewGroup) view);
        checkedBtn.setOnCheckedChangeListener(null);
        checkedBtn.toggle();
        checkedBtn.setOnCheckedChangeListener(checkedListener);
        checkedBtn.postOnAnimation(() -> onItemClicked(view));
    }

    @Override
    public boolean isItemForViewType(List<Location> items, int position)
    {
        // Claims only positions whose Location is not empty; empty ones are not handled by this
        // delegate.
        return !items.get(position).isEmpty();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        return new BlpLocationSelectionViewHolder(
                layoutInflater.inflate(R.layout.cell_blp_setting_selection, parent, false),
                false,
                this::toggleSwitch
        );
    }

    @Override
    protected void bindViewHolder(List<Location> locations, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads)
    {
        BlpLocationSelectionViewHolder holder = (BlpLocationSelectionViewHolder) viewHolder;
        Location location = locations.get(position);

        // selectedLocation must be set before binding; Objects.equals also treats two null
        // addressIds as a match.
        boolean isSelected = Objects.equals(location.addressId, selectedLocation.addressId);
        // Only unselected locations can be picked, and only while picking is enabled
        boolean isClickable = !isSelected && itemsClickable;


        holder.locationText.setSelected(isSelected);
        holder.locationText.setText(location.label);
        // Detached before setChecked so rebinding a recycled row doesn't fire the listener as
        // though the user toggled it.
        holder.locationSwitch.setOnCheckedChangeListener(null);
        holder.locationSwitch.setSelected(isSelected);
        holder.locationSwitch.setChecked(isSelected);
        holder.locationSwitch.setClickable(isClickable);
        // Both the switch and the row carry the Location, so the click handler can read it from
        // whichever view reports.
        holder.locationSwitch.setTag(location);
        holder.locationSwitch.setOnCheckedChangeListener(checkedListener);

        holder.itemView.setSelected(isSelected);
        holder.itemView.setClickable(isClickable);
        holder.itemView.setTag(location);
    }
}
