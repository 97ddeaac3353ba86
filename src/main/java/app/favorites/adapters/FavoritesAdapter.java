package app.favorites.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.adapter.AdapterDelegate;
import app.listing.sku.SkuListingAdapter;

import vallarel.sdk.domain.entities.sku.Favorite;

/**
 * The {@link FavoritesAdapter} is used to render an {@link Favorite}
 *
 * @see Favorite
 *
 */
public class FavoritesAdapter extends AdapterDelegate<Favorite> {

    /**
     * Sku adapter reused to draw each favorite.
     */
    private final SkuListingAdapter favoritesDelegate;

    public FavoritesAdapter(Context context,
                            LayoutInflater inflater,
                            View.OnClickListener clickListener,
                            SkuListingAdapter favoritesDelegate) {
        super(context, inflater, clickListener, null);
        this.favoritesDelegate = favoritesDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return favoritesDelegate.onCreateViewHolder(parent);
    }

    @Override
    public boolean isForViewType(List<Favorite> items, int position) {
        // The sku is wrapped in a one-item list, so the sku delegate is always asked about index
        // 0.
        return favoritesDelegate.isForViewType(Collections.singletonList(items.get(position).getSku()), 0);
    }

    /**
     * While {@link Favorite} is not an {@link Sku}, we still want to render
     * a {@link Favorite} with the same adapter that we use
     * for {@link Sku}.
     *
     * So, in order to use the {@link SkuListingAdapter} for a {@link Favorite}
     * we use the {@link Sku} inside the {@link Favorite}
     * as an argument to the {@link SkuListingAdapter}.
     *
     */
    @Override
    public void onBindViewHolder(List<Favorite> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        final Favorite favorite  = items.get(position);

        if (favorite.getSku() != null) {
            // Marked favorite before binding so the shared sku cell draws the favorite state.
            favorite.getSku().setFavorited(true);
        }

        if (favorite.getSku() == null) {
            holder.itemView.setClickable(false);
            return;
        }

        favoritesDelegate.onBindViewHolder(Collections.singletonList(favorite.getSku()), 0, holder, payloads);

        // The sku is known to be non-null here.
        holder.itemView.setClickable(!favorite.getSku().isUnavailable());
    }
}
