package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

/**
 * Generic list adapter that displays certain options, allowing the user to select one item at a time.
 */
public class SelectableListAdapter<T> extends RecyclerView.Adapter<SelectableListAdapter.OptionHolder> {
    /**
     * Selection is kept only as a position, so changing the items does not move or clear it;
     * callers must reset it when the list changes.
     */
    private final LayoutInflater inflater;
    private List<T> items;
    private final int layoutResId;
    private int selectedPosition;
    private final int leftIcon;
    private final int rightIcon;
    private final int uncheckedIcon;
    private final ItemBinder<T> binder;

    private View.OnClickListener clickListener;

    public SelectableListAdapter(Context context, View.OnClickListener clickListener,
                                 int layoutResId,
                                 int leftIcon, int rightIcon, int uncheckedIcon,
                                 ItemBinder<T> binder) {
        this.inflater = LayoutInflater.from(context);
        // Starts with no items, so getItemCount, getItem and getSelectedItem throw until setItems
        // is called with a list.
        this.items = null;
        this.layoutResId = layoutResId;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        // A zero unchecked icon falls back to the default radio button drawable, so unselected
        // rows always have some icon where a selected one would show.
        this.uncheckedIcon = (uncheckedIcon == 0) ? R.drawable.icn_radio_button_un_checked : uncheckedIcon;
        this.clickListener = clickListener;
        this.binder = binder;
    }

    /**
     * @return The list containing the items currently held by the adapter
     */
    public List<T> getItems() { return items; }

    /**
     * @param position The position in the list of the item to return
     *
     * @return The item in the list at the given position
     */
    public T getItem(int position) { return items.get(position); }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public long getItemId(int position) { return items.get(position).hashCode(); }

    /**
     * @return The position of the currently selected option in the list
     */
    public int getSelectedPosition() { return selectedPosition; }

    /**
     * @return The currently selected option in the list, {@code null} if the list has no item
     * at the selected position
     */
    public T getSelectedItem() {
        // Only positions past the end are handled; a negative selected position still reaches
        // items.get and throws.
        if (selectedPosition >= items.size()) {
            return null;
        } 
        return items.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        // The position is stored on the title view so the shared click listener can tell which row
        // was tapped.
        holder.titleView.setTag(position);

        if (selectedPosition == position) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, rightIcon, 0);
        } else {
            // A side shows the unchecked icon only if that side has a checked icon, so selected
            // and unselected rows line up.
            final int start = (leftIcon == 0) ? 0 : uncheckedIcon;
            final int end = (rightIcon == 0) ? 0 : uncheckedIcon;
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0);
        }

        if(binder != null) {
            binder.bind(holder.titleView, getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored and the row is fully rebound, so partial updates redraw icons and
        // text as well.
        this.onBindViewHolder(holder, position);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(inflater.inflate(layoutResId, parent, false), clickListener);
    }

    /**
     * Sets the items list
     *
     * @param items The new items
     */
    public void setItems(List<T> items) { this.items = items; }

    /**
     * Sets the given position to be the new selected position
     *
     * @param selectedPosition The position to set the new selected position at
     */
    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        /**
         * The click listener goes on the title view, not the whole row, so taps outside the title
         * are not delivered.
         */
        OptionHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.check_option_title);
            titleView.setOnClickListener(clickListener);
        }
    }

    /**
     * A function that binds the item to the title view in order to display at the option row.
     */
    @FunctionalInterface
    public interface ItemBinder<T> {

        void bind(final TextView titleView, final T item);
    }
}
