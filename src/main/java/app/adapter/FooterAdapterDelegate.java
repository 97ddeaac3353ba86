/*
 * Supplies the loading row at the end of a list: it inflates a fixed footer layout into a holder
 * with no fields and binds nothing. Because isForViewType always returns false, the manager never
 * selects it by lookup, so ItemListAdapter creates and binds it directly under VIEW_TYPE.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public class FooterAdapterDelegate<T extends RootObject> extends AdapterDelegate<T> {
    /**
     * Must differ from every other registered view type; ItemListAdapter reserves -3 and the
     * header delegate uses -4.
     */
    public static final int VIEW_TYPE = -2;

    public FooterAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener clickListener, List<T> items) {
        super(context, inflater, clickListener, items);
    }

    @Override
    public void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.cell_loading_footer, parent, false));
    }

    @Override
    public boolean isForViewType(List<T> items, int position) {
        return false;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

}
