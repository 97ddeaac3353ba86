/*
 * Adds section headers to ItemListAdapter by registering a HeaderAdapterDelegate and counting its
 * headers as rows. Raw adapter positions include headers; toItemPosition subtracts the headers at
 * or before a position to index items, and getItemViewType checks the footer first, then the
 * header table, then the delegates. SectionedAdapterBuilder creates the adapter up front through a
 * factory and then registers delegates, items and a replacement header delegate on that same
 * instance.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public class SectionedItemAdapter<T extends RootObject> extends ItemListAdapter<T> {

    protected HeaderAdapterDelegate<T> headerDelegate;

    public SectionedItemAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
        super(context, inflater, clickListener);

        headerDelegate = new HeaderAdapterDelegate<>(this.context, this.inflater, null, null);

        this.delegates.addDelegate(HeaderAdapterDelegate.VIEW_TYPE, headerDelegate);
    }

    @Override
    protected int toItemPosition(int rawPosition) {
        // A header's raw position is returned unchanged because headers are keyed by raw position.
        // Example with headers at 0 and 3: raw 1 maps to 0, raw 2 to 1, and raw 4 to 4 - 2 = 2.
        if (!headerDelegate.hasHeaders() || headerDelegate.hasHeader(rawPosition)) {
            return rawPosition;
        }
        return rawPosition - headerDelegate.countHeadersBefore(rawPosition);
    }

    @Override
    public void clearItems() {
        super.clearItems();
        // Headers are keyed by raw position, so they are dropped together with the items they
        // index.
        headerDelegate.clearHeaders();
    }

    @Override
    public int getItemViewType(int rawPosition) {
        int viewType = super.getItemViewType(rawPosition);
        if (viewType != -3) {
            return viewType;
        }
        // Checked before the delegates, because the default header delegate, built with a null
        // list, does not match the adapter's list in isForViewType.
        if (headerDelegate.hasHeader(rawPosition)) {
            return HeaderAdapterDelegate.VIEW_TYPE;
        }
        return delegates.getItemViewType(items, toItemPosition(rawPosition));
    }

    @Override
    public int getItemCount() {
        // Each header adds a row: 3 items, 2 headers and the loading footer give 6, and the footer
        // is then raw position 5.
        return super.getItemCount() + headerDelegate.getHeaderCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rawPosition) {
        if (holder.getItemViewType() == HeaderAdapterDelegate.VIEW_TYPE) {
            // Header holders are bound with the raw position, the key headerDelegate looks them up
            // by.
            delegates.onBindViewHolder(items, rawPosition, holder);
            return;
        }
        super.onBindViewHolder(holder, rawPosition);
    }

    public void addHeader(int position, String[] titles, int[] styles, boolean showMargin) {
        headerDelegate.addHeader(position, titles, styles, showMargin);
    }

    public void addDefaultHeader(int position, String[] titles) {
        headerDelegate.addHeaderDefault(position, titles);
    }

    public static class SectionedAdapterBuilder<T extends RootObject, A extends SectionedItemAdapter<T>> {
        private final A adapter;

        public SectionedAdapterBuilder(Context context,
                                       View.OnClickListener clickListener,
                                       DelegateFactory2<T, A> adapterFactory) {
            // The adapter is created once here; build returns this same instance, so calls made
            // after build still change it.
            adapter = adapterFactory.create(context, LayoutInflater.from(context), clickListener);
        }

        public A build() {
            return adapter;
        }

        public SectionedAdapterBuilder<T, A> addItems(List<T> items) {
            adapter.addItems(items);
            return this;
        }

        public SectionedAdapterBuilder<T, A> addDelegate(int viewType, com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> delegate) {
            adapter.delegates.addDelegate(viewType, delegate);

            return this;
        }

        /**
         * Registers the delegate under the next free view type.
         */
        public SectionedAdapterBuilder<T, A> addDelegate(com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> delegate) {
            adapter.delegates.addDelegate(delegate);

            return this;
        }

        public SectionedAdapterBuilder<T, A> addFactoryDelegate(int viewType, DelegateFactory<T> factory) {
            adapter.delegates.addDelegate(viewType, factory.create(adapter.context, adapter.inflater, adapter.clickListener));

            return this;
        }

        public SectionedAdapterBuilder<T, A> setDefaultDelegate(com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> delegate) {
            // Adds the delegate exactly as the one-argument addDelegate does.
            adapter.delegates.addDelegate(delegate);

            return this;
        }

        public SectionedAdapterBuilder<T, A> setDefaultFactoryDelegate(DelegateFactory<T> factory) {
            adapter.delegates.addDelegate(factory.create(adapter.context, adapter.inflater, adapter.clickListener));

            return this;
        }

        public SectionedAdapterBuilder<T, A> setHeaderFactory(HeaderDelegateFactory<T> factory) {
            // Removing the old delegate frees the header view type for the replacement. Headers
            // added before this call stay in the old delegate, so set the factory before adding
            // headers.
            adapter.delegates.removeDelegate(adapter.headerDelegate);
            adapter.headerDelegate = factory.create(adapter.context, adapter.inflater, adapter.clickListener);
            adapter.delegates.addDelegate(HeaderAdapterDelegate.VIEW_TYPE, adapter.headerDelegate);

            return this;
        }

        public static <T extends RootObject, A extends SectionedItemAdapter<T>> SectionedAdapterBuilder<T, A> create(
                Context context,
                View.OnClickListener clickListener,
                DelegateFactory2<T, A> adapterFactory) {
            return new SectionedAdapterBuilder<>(context, clickListener, adapterFactory);
        }

        public static <T extends RootObject> SectionedAdapterBuilder<T, SectionedItemAdapter<T>> createDefault(
                Context context,
                View.OnClickListener clickListener) {

            // SectionedItemAdapter::new fits the factory's create(context, inflater,
            // clickListener) shape.
            return new SectionedAdapterBuilder<>(
                    context,
                    clickListener,
                    SectionedItemAdapter::new);
        }

        public static <T extends RootObject> SectionedAdapterBuilder<T, SectionedItemAdapter<T>> createWithClass(
                Context context,
                View.OnClickListener clickListener,
                Class<T> itemsClass ) {

            // Builds the same default adapter as createDefault, with T fixed by the class
            // argument.
            return new SectionedAdapterBuilder<>(
                    context,
                    clickListener,
                    SectionedItemAdapter::new);
        }
    }
}
