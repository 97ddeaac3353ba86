package shop.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.niobiumlabs.android.apps.vallarel.R;

public class ShopPhoneSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    final private LayoutInflater inflater;
    final private String[] phones;
    final private OnPhoneSelectedListener listener;

    public ShopPhoneSpinnerAdapter(Context context, String phoneList, OnPhoneSelectedListener listener) {
        // The regex also trims spaces around each comma: "a , b" gives ["a", "b"], but " a" keeps
        // its leading space. An empty string gives one empty entry, and a string of only commas
        // gives none.
        phones = phoneList.split("\\s*,\\s*"); // Splits a comma separated list of phone numbers
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @SuppressWarnings("unused") // Used by lambdas under Java-8
    private void notifyPhoneSelected(int position, View convertView) {
        // Only position selects the phone; the view argument is not used.
        listener.onPhoneSelected(phones[position]);
    }

    @Override
    public int getCount() {
        return phones.length;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        DropDownViewHolder dropDownViewHolder;
        if (convertView == null) {
            // The drop-down row keeps its holder in the view's default tag, while getView stores
            // its holder under a keyed tag.
            convertView = inflater.inflate(R.layout.cell_spinner_drop_down_view, parent, false);
            dropDownViewHolder = new DropDownViewHolder();

            dropDownViewHolder.phoneText = convertView.findViewById(R.id.shop_drop_view_phone);

            convertView.setTag(dropDownViewHolder);
        } else {
            dropDownViewHolder = (DropDownViewHolder) convertView.getTag();
        }

        dropDownViewHolder.phoneText.setText(phones[position]);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return phones[position];
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id. This stays stable because the phones array is never replaced
        // or modified after construction.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0; // Spinner always has a single cell layout, with id 0
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        SpinnerViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_spinner_spinner_view, parent, false);
            viewHolder = new SpinnerViewHolder();

            viewHolder.phoneText = convertView.findViewById(R.id.shop_phone);
            viewHolder.dropDownButton = convertView.findViewById(R.id.shop_phone_drop_down_button);

            // A keyed tag lets the phone-number tag set below share this view without overwriting
            // the holder.
            convertView.setTag(R.integer.shop_phone_adapter_convert_view_tag, viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) convertView.getTag(R.integer.shop_phone_adapter_convert_view_tag);
        }

        // A fresh listener is bound on every call, because a recycled view may now show a
        // different position.
        final View.OnClickListener selectPhoneListener = v -> {
            notifyPhoneSelected(position, v);
        };

        convertView.setOnClickListener(selectPhoneListener);
        // The button opens the spinner's list. The cast requires that the parent passed in is the
        // Spinner itself.
        viewHolder.dropDownButton.setOnClickListener(v -> {
            ((Spinner) parent).performClick();
        });
        viewHolder.phoneText.setText(phones[position]);

        // getView() is used to inflate the non-drop-down, static view of the spinner (the one
        // that is always visible); it is tagged with the phone number it displays.
        convertView.setTag(R.integer.shop_phone_adapter_phone_number_tag, phones[position]);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1; // Spinner only ever has one type of cell
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // True when the input held only commas; the null check cannot fire here because the
        // constructor always assigns a split result.
        return phones == null || phones.length == 0;
    }

    @FunctionalInterface
    public interface OnPhoneSelectedListener {

        /**
         * Called by {@link ShopPhoneSpinnerAdapter} when the displayed phone cell is clicked.
         * @param phone The raw phone number (as it appears in the cell)
         */
        void onPhoneSelected(String phone);
    }

    class DropDownViewHolder {
        TextView phoneText;
    }

    class SpinnerViewHolder {
        TextView phoneText;
        ImageView dropDownButton;
    }
}
