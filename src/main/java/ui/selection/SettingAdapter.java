/*
 * Single-choice list of key/value options shown as radio rows. A row counts as selected when its
 * key equals the key of the entry given to setSelectedEntry. Tapping an unselected row toggles its
 * radio and, on the next animation frame, forwards the row to the outer click listener; a direct
 * radio change forwards the radio instead. Selected rows are made non-clickable.
 */
package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ColorResolver;

import java.util.List;

import vallarel.sdk.data.rest.model.GenericKeyValueEntry;
import app.adapter.AdapterDelegate;

public class SettingAdapter extends AdapterDelegate<GenericKeyValueEntry> {
    private GenericKeyValueEntry selectedEntry;
    /**
     * Passes any check change to the outer listener with the radio as the view.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = this::onCheckChanged;

    public SettingAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener, null);
    }

    private void onCheckChanged(CompoundButton button, boolean isChecked) {
        this.clickListener.onClick(button);
    }

    private void onItemClick(View view) {
        this.clickListener.onClick(view);
    }

    private void onRowClick(View view) {
        // Finds the radio inside the tapped row by its id.
        RadioButton cb = (RadioButton) ColorResolver.findChildById(R.id.blp_setting_radio, (ViewGroup) view);
        // The check listener stays attached here, so this toggle also reaches the outer listener
        // through checkedListener, with the radio as the view, before the posted row call.
        cb.toggle();
        // Posted to the next animation frame, so the outer listener gets the row after the toggle
        // rather than inside this click dispatch.
        cb.postOnAnimation(() -> onItemClick(view));
    }

    @Override
    protected void onBindViewHolder(List<GenericKeyValueEntry> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;
        GenericKeyValueEntry entry = items.get(position);
        // selectedEntry must be set before binding, since its key is read for every row; keys are
        // compared with equals.
        boolean selected = entry.key.equals(this.selectedEntry.key);

        viewHolder.label.setText(entry.value);

        // Detached while the recycled radio is set from the model so binding never reports a check
        // change, then reattached.
        viewHolder.radio.setOnCheckedChangeListener(null);
        viewHolder.radio.setSelected(selected);
        viewHolder.radio.setChecked(selected);
        viewHolder.radio.setTag(entry);
        viewHolder.radio.setOnCheckedChangeListener(this.checkedListener);

        viewHolder.itemView.setSelected(selected);
        viewHolder.itemView.setTag(entry);

        // The selected row and its radio stop taking clicks, while every other row stays
        // clickable.
        viewHolder.radio.setClickable(!selected);
        viewHolder.itemView.setClickable(!selected);
    }

    public void setSelectedEntry(GenericKeyValueEntry selectedEntry) {
        this.selectedEntry = selectedEntry;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(
            R.layout.cell_blp_setting_selection,
            parent,
            false
        );
        // Rows route taps to onRowClick; the radio reports through checkedListener, set on bind.
        return new SettingAdapter.OptionViewHolder(view, this::onRowClick);
    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        RadioButton radio;

        public OptionViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            this.label = (TextView) itemView.findViewById(R.id.blp_setting_text);
            this.radio = (RadioButton) itemView.findViewById(R.id.blp_setting_radio);

            itemView.setOnClickListener(listener);
        }
    }
}
