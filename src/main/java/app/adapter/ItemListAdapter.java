/*
 * Base RecyclerView adapter that keeps a list of items, shows an extra loading row at the end
 * while loadingMore is set, and forwards creation, binding and view lifecycle calls to an
 * AdapterDelegatesManager. Subclasses define toItemPosition, which maps a raw adapter position to
 * an index in items, and must resolve view types themselves, because getItemViewType here yields
 * only the footer type or the -3 sentinel that onCreateViewHolder rejects. None of the mutators
 * call notify methods.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public abstract class ItemListAdapter<T extends RootObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "a";
    protected final LayoutInflater inflater;

    protected final Context context;

    protected FooterAdapterDelegate<T> footerDelegate;

    protected final List<Object> footerPayloads = new ArrayList<>();

    protected boolean loadingMore = false;

    /**
     * Highest item index bound so far; onBindViewHolder only ever raises it.
     */
    protected int maxPosition = 0;

    protected List<T> items;

    protected com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<T>> delegates;

    protected final View.OnClickListener clickListener;

    public ItemListAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
        this.items = new ArrayList<>();
        this.inflater = inflater;
        this.context = context;
        this.clickListener = clickListener;

        this.delegates = new com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<>();
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body.
        this.footerDelegate = createFooterDelegate();

        this.delegates.addDelegate(FooterAdapterDelegate.VIEW_TYPE, footerDelegate);
    }

    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        // The footer occupies one extra row after the last item: 5 items while loading give a
        // count of 6, with the footer at position 5.
        if (isLoadingMore()) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    protected abstract int toItemPosition(int rawPosition);

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode, so equal items report the same id.
        return items.get(toItemPosition(position)).hashCode();
    }

    @Override
    public int getItemViewType(int rawPosition) {
        if (isLoadingMore() && isLastPosition(rawPosition)) {
            return FooterAdapterDelegate.VIEW_TYPE;
        }
        // -3 means the type is left to subclasses / the delegates
        return -3;
    }

    public List<T> getItems() {
        return items;
    }

    public <K extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>>> K getDelegate(int viewType) {
        try {
            return (K) delegates.getDelegateForViewType(viewType);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public T getItem(int rawPosition) {
        // NO_POSITION yields null instead of an index error.
        if (rawPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return items.get(toItemPosition(rawPosition));
    }

    protected FooterAdapterDelegate<T> createFooterDelegate() {
        return new FooterAdapterDelegate<>(context, inflater, null, null);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public boolean isLastPosition(int rawPosition) {
        return getLastPosition() == rawPosition;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean hasItems() {
        return !isEmpty();
    }

    public int getLastPosition() {
        return getItemCount() - 1;
    }

    public void setItems(List<T> items) {
        // Copies the argument, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setItem(int rawPosition, T object) {
        items.set(toItemPosition(rawPosition), object);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        sj0.a_2.d(LOG_TAG).n("onBindViewHolder @ position: " + position + ", with viewType: " + holder.getItemViewType());
        int itemPos = toItemPosition(position);
        // maxPosition tracks item indices, not raw positions, since itemPos is already mapped.
        if (maxPosition < itemPos) {
            maxPosition = itemPos;
        }

        if (holder.getItemViewType() == FooterAdapterDelegate.VIEW_TYPE) {
            // The footer gets no items and the shared footerPayloads list instead of the incoming
            // payloads; its bind does nothing.
            this.footerDelegate.onBindViewHolder(null, position, holder, footerPayloads);
            return;
        }

        // Delegates receive the full list with the mapped item index rather than the raw position.
        delegates.onBindViewHolder(items, itemPos, holder, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes the payload-less form through the three-argument version with an empty payload
        // list.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        sj0.a_2.d(LOG_TAG).n("onCreateViewHolder - viewType: " + viewType);
        // -3 reaching here means no subclass resolved the row's type, so creation fails at once.
        if (viewType == -3) {
            throw new IllegalArgumentException("Invalid view type specified: " + viewType);
        }
        if (viewType == FooterAdapterDelegate.VIEW_TYPE) {
            return this.footerDelegate.onCreateViewHolder(parent);
        }
        return delegates.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Lets the delegate registered for the holder's view type receive attach, detach and
        // recycle callbacks as well.
        delegates.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        delegates.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        delegates.onViewRecycled(holder);
    }

}
