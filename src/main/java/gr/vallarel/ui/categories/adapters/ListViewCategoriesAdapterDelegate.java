/*
 * Binds Category items into list rows. Each row is inflated from cell_categories_listview, given
 * the shared click listener, and shows the category's image and its name exactly as stored. Unlike
 * the grid delegate, there is no stripe, no match count and no way to change the layout.
 */
package gr.vallarel.ui.categories.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.List;

import vallarel.sdk.domain.entities.category.Category;

public class ListViewCategoriesAdapterDelegate extends BaseAdapterDelegate<Category> {

    public ListViewCategoriesAdapterDelegate(Context context,
                                             LayoutInflater inflater,
                                             View.OnClickListener clickListener) {

        super(context, inflater, clickListener, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.cell_categories_listview, parent, false);
        return new CategoriesListViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(List<Category> categories,
                                 int position,
                                 RecyclerView.ViewHolder holder,
                                 List<Object> payload) {

        final CategoriesListViewHolder categoriesListViewHolder = (CategoriesListViewHolder) holder;
        final Category category = categories.get(position);

        // getImageUrl() must not be null here, since its length is read. Any non-empty URL is
        // loaded, and an empty one shows default_list directly. Both branches set an image, so a
        // recycled row drops its old picture.
        if (category.getImageUrl().length() > 0) {
            ImageView categoryImage = categoriesListViewHolder.categoryImage;
            ImageViewKt.loadImage(categoryImage, category.getImageUrl(), R.drawable.default_list);
        } else {
            categoriesListViewHolder.categoryImage.setImageResource(R.drawable.default_list);
        }

        // The name is shown without the trim that the grid cell applies.
        categoriesListViewHolder.categoryTitle.setText(category.getName());
    }

    /**
     * Package-private holder. The matching ViewBinding class sets its fields during
     * ButterKnife.bind in the constructor.
     */
    static class CategoriesListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categories_cell_title)
        TextView categoryTitle;
        @BindView(R.id.categories_cell_image)
        ImageView categoryImage;

        CategoriesListViewHolder(View view, View.OnClickListener clickListener) {
            super(view);

            ButterKnife.bind(this, view);
            // The listener goes on the whole row.
            view.setOnClickListener(clickListener);
        }
    }
}
