/*
 * Renders a category as a grid cell with an image, a title that may include a match count, and an
 * optional colored top stripe. onCreateViewHolder inflates the cell and attaches the shared click
 * listener. onBindViewHolder fills the cell from the category at the given position.
 */
package app.categories.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import app.adapter.AdapterDelegate;
import app.view.ktx.ImageViewKtx;
import gr.vallarel.ui.categories.adapters.CategoryColors;

import vallarel.sdk.domain.entities.category.Category;

public class CategoryGridAdapter extends AdapterDelegate<Category> {

    private int cellLayoutId = R.layout.cell_categories;
    /**
     * Fixed at construction; the three-argument constructor sets it to true.
     */
    private final boolean showTopStripe;

    public CategoryGridAdapter(Context context, LayoutInflater inflater, View.OnClickListener listener) {
        this(context, inflater, listener, true);
    }

    /**
     * @param showTopStripe determines whether the category's top stripe will appear
     *                      or not.
     */
    public CategoryGridAdapter(Context context, LayoutInflater inflater, View.OnClickListener listener,
                               boolean showTopStripe) {
        super(context, inflater, listener, null);
        this.showTopStripe = showTopStripe;
    }

    private int resolveStripeColor(Category category) {
        // CategoryColors supplies a color resource for the category, which ContextCompat turns
        // into a color int.
        return ContextCompat.getColor(context, CategoryColors.Companion.getColorRes(context, category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CategoryGridViewHolder(inflater.inflate(cellLayoutId, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(List<Category> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        CategoryGridViewHolder categoryHolder = (CategoryGridViewHolder) holder;
        Category category = items.get(position);

        // A null or empty URL falls back to the default drawable instead of loading.
        if (TextUtils.isEmpty(category.getImageUrl())) {
            categoryHolder.image.setImageResource(R.drawable.default_list);
        } else {
            ImageViewKtx.loadUrl(categoryHolder.image,category.getImageUrl());
        }

        String categoryName = category.getName().trim();
        String categoryTitle;
        // A positive match count passes both values to the category_title format, e.g. the trimmed
        // name "Shoes" with 12. A zero or negative count shows the trimmed name alone.
        if (category.getMatchCount() > 0) {
            categoryTitle = getFormattedString(R.string.category_title,
                    categoryName, category.getMatchCount());
        } else {
            // no matched
            categoryTitle = categoryName;
        }
        categoryHolder.title.setText(categoryTitle);

        // Visibility is set in both branches because holders are recycled; otherwise a cell would
        // keep the stripe state of the category it last showed.
        if (showTopStripe) {
            // colors the stripe, based on the category
            int color = resolveStripeColor(category);
            categoryHolder.topStripe.setBackgroundColor(color);
            categoryHolder.topStripe.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.topStripe.setVisibility(View.GONE);
        }
    }

    public static class CategoryGridViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        View topStripe;

        /**
         * The listener is set on the whole cell, so a click anywhere in it reaches the adapter's
         * listener.
         */
        public CategoryGridViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            image = itemView.findViewById(R.id.category_image);
            title = itemView.findViewById(R.id.category_title);
            topStripe = itemView.findViewById(R.id.category_top_stripe);

            itemView.setOnClickListener(listener);
        }
    }
}
