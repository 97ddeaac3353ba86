package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

/**
 * Adapter class for list consisting of items with a TextView and a check icon.
 * Only one item is shown as checked at a time.
 */
public class SingleCheckAdapter<T> extends RecyclerView.Adapter<SingleCheckAdapter.CheckListViewHolder> {

    private final int itemLayoutRes;
    private final LayoutInflater inflater;
    private final int checkedStartIcon;
    private final int checkedEndIcon;
    private final int uncheckedIcon;
    private final SingleCheckAdapter.ItemBinder<T> itemBinder;
    private View.OnClickListener clickListener;
    private int selectedPosition;
    private List<T> items;

    /**
     * Constructor of {@link SingleCheckAdapter}
     *
     * @param context
     *         the context
     * @param clickListener
     *         the click listener
     * @param itemLayoutRes
     *         the resource id of the item layout. It must conform to {@link SingleCheckAdapter.CheckListViewHolder}
     * @param checkedStartIcon
     *         start icon resource for the checked element. 0 if no icon
     * @param checkedEndIcon
     *         end icon resource for the checked element. 0 if no icon
     * @param uncheckedIcon
     *         Drawable resource id for the unchecked elements or 0 to use default icn_radio_button_un_checked
     * @param itemBinder
     *         a {@link SingleCheckAdapter.ItemBinder} to bind the items to the views or null for no binding
     *         (in this case the {@link SingleCheckAdapter.CheckListViewHolder#checkOptionTitle} will not be updated)
     */
    public SingleCheckAdapter(Context context, View.OnClickListener clickListener, int itemLayoutRes,
            int checkedStartIcon, int checkedEndIcon, int uncheckedIcon, SingleCheckAdapter.ItemBinder<T> itemBinder) {

        inflater = LayoutInflater.from(context);
        items = null;
        this.itemLayoutRes = itemLayoutRes;
        this.checkedStartIcon = checkedStartIcon;
        this.checkedEndIcon = checkedEndIcon;
        // A zero unchecked icon falls back to the default radio drawable.
        this.uncheckedIcon = uncheckedIcon == 0 ? R.drawable.icn_radio_button_un_checked : uncheckedIcon;
        this.clickListener = clickListener;
        this.itemBinder = itemBinder;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public T getSelectedItem() {
        // Returns null when the selection is out of range; items must be set before this call or a
        // null items list throws.
        if (selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(CheckListViewHolder holder, int position) {
        // The tag gives the shared click listener the clicked row's position.
        holder.checkOptionTitle.setTag(position);
        if (selectedPosition == position) {
            holder.checkOptionTitle
                    .setCompoundDrawablesWithIntrinsicBounds(checkedStartIcon, 0, checkedEndIcon, 0);
        } else {
            // The unchecked icon appears only on sides where a checked icon exists, so a
            // checked-end-only list shows nothing at the start.
            int start = checkedStartIcon == 0 ? 0 : uncheckedIcon;
            int end = checkedEndIcon == 0 ? 0 : uncheckedIcon;
            holder.checkOptionTitle.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0);
        }
        if (itemBinder != null) {
            itemBinder.bindItem(holder.checkOptionTitle, getItem(position));
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from hashCode, so equal items share an id, and ids are only stable if the
        // items' hashCode is.
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(CheckListViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored and every update performs a full rebind.
        onBindViewHolder(holder, position);
    }

    @Override
    public CheckListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckListViewHolder(inflater.inflate(itemLayoutRes, parent, false), clickListener);
    }

    /**
     * ViewHolder for the check list
     */
    public static class CheckListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_option_title)
        public TextView checkOptionTitle;

        /**
         * The click listener is attached to the title, not the whole row.
         */
        CheckListViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            checkOptionTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * A binder to bind the items to views
     *
     * @param <T>
     *         the item type
     */
    @FunctionalInterface
    public interface ItemBinder<T> {
        /**
         * Binds the given item on the given view
         *
         * @param view
         *         the view
         * @param item
         *         the item
         */
        void bindItem(TextView view, T item);
    }
}
