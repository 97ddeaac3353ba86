/*
 * Footer delegate that inflates the catspan loading cell and passes no click listener.
 */
package app.categories.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.domain.entities.RootObject;

import app.adapter.FooterAdapterDelegate;

/**
 * Used to show a loading indicator in section footer.
 *
 */
public class LoadingFooterAdapter<T extends RootObject> extends FooterAdapterDelegate<T> {

    public LoadingFooterAdapter(LayoutInflater inflater) {
        // The context is taken from the inflater, so callers need only pass the inflater.
        super(inflater.getContext(), inflater, null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.cell_catspan_loading_footer, parent, false));
    }
}
