/*
 * Shows GenericKeyValueEntry items as switch rows, with the row whose key equals selectedEntry's
 * key switched on and not clickable. setSelectedEntry must be called before any row is bound. Row
 * taps toggle the switch and report the row to the shared click listener on the next animation
 * frame; switch changes report the switch, tagged with its entry.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.ViewUtils;

import java.util.List;

import vallarel.sdk.model.GenericKeyValueEntry;

public class BlpPaymentMethodsAdapterDelegate extends BaseAdapterDelegate<GenericKeyValueEntry>
{
    /**
     * Has no default; bindViewHolder reads its key, so binding before setSelectedEntry throws.
     */
    private GenericKeyValueEntry selectedEntry;
    private final CompoundButton.OnCheckedChangeListener checkedListener = (view, isChecked) -> onSwitchChecked(view, isChecked);

    static final class BlpPaymentMethodViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.blp_setting_text) TextView text;
        @BindView(R.id.blp_setting_switch) SwitchCompat switchBtn;

        public BlpPaymentMethodViewHolder(View itemView, View.OnClickListener listener)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
        }
    }

    public BlpPaymentMethodsAdapterDelegate(Context c, LayoutInflater inflater, View.OnClickListener onClickListener)
    {
        super(c, inflater, onClickListener, null);
    }

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked)
    {
        clickListener.onClick(buttonView);
    }

    private void onItemClicked(View v)
    {
        clickListener.onClick(v);
    }

    /**
     * Unlike toggleSwitch in the location delegate, the checked listener stays attached, so
     * toggling fires onSwitchChecked with the switch and the posted call then reports the row as
     * well.
     */
    private void toggleSwitch(View view)
    {
        SwitchCompat checkedBtn = (SwitchCompat) ViewUtils.findChildById(R.id.blp_setting_switch, (ViewGroup) view);
        checkedBtn.toggle();
        checkedBtn.postOnAnimation(() -> onItemClicked(view));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        return new BlpPaymentMethodViewHolder(
                layoutInflater.inflate(R.layout.cell_blp_setting_selection, parent, false),
                (View view) -> toggleSwitch(view));
    }

    @Override
    protected void bindViewHolder(List<GenericKeyValueEntry> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads)
    {
        BlpPaymentMethodViewHolder h = (BlpPaymentMethodViewHolder) holder;
        GenericKeyValueEntry entry = items.get(position);
        // entry.key must be non-null; only keys are compared, so an entry with the selected key
        // shows as selected whatever its value.
        boolean isSelected = entry.key.equals(selectedEntry.key);

        h.text.setText(entry.value);
        // Detached before setChecked so binding a recycled row doesn't report a user change.
        h.switchBtn.setOnCheckedChangeListener(null);

        h.switchBtn.setSelected(isSelected);
        h.switchBtn.setChecked(isSelected);
        h.switchBtn.setTag(entry);
        h.switchBtn.setOnCheckedChangeListener(checkedListener);

        // The selected entry cannot be clicked again
        h.itemView.setSelected(isSelected);
        h.itemView.setTag(entry);

        h.switchBtn.setClickable(!isSelected);
        h.itemView.setClickable(!isSelected);
    }

    public void setSelectedEntry(GenericKeyValueEntry selectedEntry)
    {
        this.selectedEntry = selectedEntry;
    }
}
