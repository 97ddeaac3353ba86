/*
 * Keeps its own copy of the items and passes view-type lookup, holder creation and binding to the
 * delegates manager. Each call hands over the whole list together with the position, so that each
 * delegate finds its own item.
 */
package gr.vallarel.ui.common.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items whose cells are made by the delegates that subclasses
 * add.
 *
 * @param <T> the item type
 */
public abstract class AbstractRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final AdapterDelegatesManager<List<T>> delegates = new AdapterDelegatesManager<>();
    protected List<T> items = new ArrayList<>();

    protected void addDelegate(AdapterDelegate<List<T>> delegate) {
        delegates.addDelegate(delegate);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; nothing
        // is notified, so the caller has to dispatch the change.
        this.items = new ArrayList<>(items);
    }

    public T getItem(int position) {
        // NO_POSITION, which a holder reports while unbound or removed, returns null instead of
        // causing an index error.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return items.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.onBindViewHolder(items, position, holder);
    }
}
