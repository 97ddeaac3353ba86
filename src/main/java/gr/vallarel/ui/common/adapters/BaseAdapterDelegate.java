package gr.vallarel.ui.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Base of the app's list delegates: keeps the context, the inflater, the shared click listener
 * and the list the delegate was made for (each may be null except the context and inflater).
 */
public abstract class BaseAdapterDelegate<T> extends AdapterDelegate<List<T>> {

    protected final Context context;

    protected final LayoutInflater inflater;

    protected final View.OnClickListener listener;

    protected final List<T> items;

    /** The same context, inflater and listener under the names the Kotlin delegates read. */
    protected final Context mContext;

    protected final LayoutInflater mInflater;

    protected final View.OnClickListener mOnClickListener;

    public BaseAdapterDelegate(Context context, LayoutInflater inflater) {
        this(context, inflater, null, null);
    }

    public BaseAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener,
                               List<T> items) {
        this.context = context;
        this.inflater = inflater;
        this.listener = listener;
        this.items = items;
        this.mContext = context;
        this.mInflater = inflater;
        this.mOnClickListener = listener;
    }

    protected float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    protected int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

    protected String getFormattedString(int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    protected String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return context.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    /**
     * Claims every position by default; delegates that share an adapter narrow this.
     */
    @Override
    protected boolean isForViewType(@NonNull List<T> items, int position) {
        return true;
    }

    /**
     * The Kotlin delegates implement createViewHolder and bindViewHolder; the Java ones override
     * onCreateViewHolder and onBindViewHolder themselves.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindViewHolder(items, position, holder, payloads);
    }

    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    protected void bindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder,
                                  List<Object> payloads) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no view holder");
    }
}
