/*
 * Renders a category as a full-width row with an image and its name; CategoriesCatspanAdapter uses
 * it for the categories beyond the grid page. Each row gets the shared click listener on the whole
 * item.
 */
package app.categories.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import app.adapter.AdapterDelegate;
import app.view.ktx.ImageViewKtx;

import vallarel.sdk.domain.entities.category.Category;

/**
 * The second part of catspan view shows one category per row.
 * The {@link CategoryListAdapter} provides the category view in a list view type.
 */

public class CategoryListAdapter extends AdapterDelegate<Category> {

    static class CategoryListViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        CategoryListViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            // Views are looked up once here so binding does not search the row each time.
            image = (ImageView) itemView.findViewById(R.id.categories_cell_image);
            title = (TextView) itemView.findViewById(R.id.categories_cell_title);
            itemView.setOnClickListener(clickListener);
        }
    }

    public CategoryListAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
        super(context, inflater, clickListener, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CategoryListViewHolder(inflater.inflate(R.layout.cell_categories_listview, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(List<Category> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        CategoryListViewHolder viewHolder = (CategoryListViewHolder) holder;

        Category category = items.get(position);

        // A non-empty URL is loaded into the image, and an empty one shows the default drawable.
        // getImageUrl() must not be null, since its length is read directly.
        if (category.getImageUrl().length() > 0) {
            ImageViewKtx.loadUrl(viewHolder.image, category.getImageUrl());
        } else {
            viewHolder.image.setImageResource(R.drawable.default_list);
        }
        // The name is shown as is, without trimming or a match count, unlike the grid cell.
        viewHolder.title.setText(category.getName());
    }
}
