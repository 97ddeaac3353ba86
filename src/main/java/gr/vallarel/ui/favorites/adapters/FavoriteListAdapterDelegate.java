/*
 * Binds FavoriteList items to a single-title cell for a delegating RecyclerView adapter. The view
 * holder looks up its title view when it is created and sends clicks on the whole cell to the
 * listener given to the delegate.
 */
package gr.vallarel.ui.favorites.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.model.FavoriteList;

public class FavoriteListAdapterDelegate extends BaseAdapterDelegate<FavoriteList> {

    public FavoriteListAdapterDelegate(Context context, LayoutInflater inflater,
            View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The cell is inflated against the parent for its layout params but is not attached,
        // because RecyclerView attaches it itself.
        return new FavoriteListViewHolder(
                inflater.inflate(R.layout.cell_favorite_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(List<FavoriteList> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {

        FavoriteListViewHolder view = (FavoriteListViewHolder) holder;
        FavoriteList item = items.get(position);

        view.title.setText(item.name);
        // HaveIt lists replace the name just set with a fixed label, whatever their name.
        if (item.isHaveIt()) {
            view.title.setText(R.string.favorite_lists_have_it_label);
        }
    }

    static class FavoriteListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title) TextView title;

        FavoriteListViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(listener);
        }
    }
}
