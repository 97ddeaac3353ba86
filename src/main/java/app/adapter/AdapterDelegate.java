/*
 * Base class for list item delegates that keeps the host context, inflater, click listener and
 * item list, and wraps Resources lookups for subclasses. It turns the library's two callbacks into
 * a template: onCreateViewHolder calls createViewHolder, and onBindViewHolder calls bindItem,
 * which by default calls bindViewHolder. The defaults for createViewHolder and bindViewHolder
 * throw, so a subclass overrides one creation hook and one binding hook, or the library methods
 * themselves.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public abstract class AdapterDelegate<T extends RootObject> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> {

    /**
     * May be null: ItemListAdapter and SectionedItemAdapter build their footer and header
     * delegates with a null list.
     */
    protected final List<T> items;

    protected final View.OnClickListener clickListener;

    protected final Context context;

    protected LayoutInflater inflater;

    protected Resources resources;

    public AdapterDelegate(Context context,
                           LayoutInflater inflater,
                           View.OnClickListener clickListener,
                           List<T> items) {
        this.context = context;
        this.clickListener = clickListener;
        this.inflater = inflater;
        this.items = items;
        // Resources are read once here, so context must be non-null at construction; every helper
        // getter below uses this cached instance.
        this.resources = context.getResources();
    }

    public Context getContext2() {
        return context;
    }

    public float getDimen(int resId) {
        return resources.getDimension(resId);
    }

    public int getDimenPixelSize(int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    public LayoutInflater getInflater3() {
        return inflater;
    }

    public int getInteger(int resId) {
        return resources.getInteger(resId);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getQuantityString2(int resId, int quantity, Object... formatArgs) {
        return resources.getQuantityString(resId, quantity, formatArgs);
    }

    public Resources getResources2() {
        return resources;
    }

    public final String getString2(int resId) {
        return resources.getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return resources.getString(resId, formatArgs);
    }

    /**
     * Claims every position regardless of the list, so a subclass sharing a manager with other
     * delegates must narrow it, as the header and footer delegates do.
     */
    @Override
    public boolean isForViewType(List<T> items, int position) {
        return true;
    }


    /**
     * The delegates written against createViewHolder and bindItem (or bindViewHolder) implement
     * those; the others override onCreateViewHolder and onBindViewHolder themselves.
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<T> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindItem(items, position, holder, payloads);
    }

    /**
     * The message carries the concrete class name, so a delegate that reaches this default without
     * overriding it is named in the stack trace.
     */
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    /**
     * Overriding this intercepts binding before bindViewHolder; leaving it alone passes every
     * argument straight through.
     */
    protected void bindItem(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindViewHolder(items, position, holder, payloads);
    }

    protected void bindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder,
                                  List<Object> payloads) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no view holder");
    }
}
