/*
 * Supplies the favorite-list cell type to a delegating RecyclerView adapter. Each cell is inflated
 * from a layout and shows the list's name as its title. Clicks on any cell go to the single
 * listener passed to the constructor.
 */
package app.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.domain.entities.favorites.FavoriteList;

import app.adapter.AdapterDelegate;

public class FavoriteListAdapter extends AdapterDelegate<FavoriteList> {

  public FavoriteListAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
    super(context, inflater, clickListener, null);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // With attachToRoot false, the RecyclerView attaches the view itself while the parent's layout
    // params are still applied.
    final View view = inflater.inflate(R.layout.cell_favorite_list, parent, false);
    return new FavoriteListViewHolder(view, clickListener);
  }

  @Override
  public void onBindViewHolder(List<FavoriteList> data, int position, RecyclerView.ViewHolder holder,
      List<Object> payloads) {
      // Payloads are ignored, and every bind sets the title again from the item at position.
      FavoriteListViewHolder viewHolder = (FavoriteListViewHolder) holder;

      FavoriteList item = data.get(position);
      viewHolder.title.setText(item.getName());
    }

    static class FavoriteListViewHolder extends RecyclerView.ViewHolder {
      TextView title;
      FavoriteListViewHolder(View view, View.OnClickListener clickListener) {
        super(view);
        title = view.findViewById(R.id.item_title);
        // One listener is shared by all cells, and it receives the clicked cell view, not the item
        // or its position.
        view.setOnClickListener(clickListener);
      }
    }
}
