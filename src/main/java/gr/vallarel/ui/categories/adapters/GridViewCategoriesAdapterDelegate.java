/*
 * Binds Category items into grid cells. onCreateViewHolder inflates the current layout and wraps
 * it in a TopCategoriesViewHolder that carries the shared click listener. onBindViewHolder fills
 * that holder's image, title and colored top stripe from the category at the given position. A
 * flag fixed at construction decides whether the stripe is drawn, while setLayout can swap the
 * layout. The context, inflater and listener are inherited from BaseAdapterDelegate.
 */
package gr.vallarel.ui.categories.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.List;

import vallarel.sdk.domain.entities.category.Category;

public class GridViewCategoriesAdapterDelegate extends BaseAdapterDelegate<Category> {

    /**
     * Fixed for each delegate. When it is false, every cell's stripe is GONE and no color is
     * resolved.
     */
    private final boolean showTopStripe;
    /**
     * Only onCreateViewHolder reads this, so setLayout affects holders created afterwards. Any
     * replacement layout must still contain category_image, category_title and
     * category_top_stripe.
     */
    private int layout = R.layout.cell_categories;

    public GridViewCategoriesAdapterDelegate(Context context,
                                             LayoutInflater inflater,
                                             View.OnClickListener clickListener) {
        // The stripe is shown unless the other constructor is asked to hide it.
        this(context, inflater, clickListener, true);
    }

    public GridViewCategoriesAdapterDelegate(Context context,
                                             LayoutInflater inflater,
                                             View.OnClickListener clickListener,
                                             boolean showTopStripe) {
        super(context, inflater, clickListener, null);
        this.showTopStripe = showTopStripe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        return new TopCategoriesViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(List<Category> categories,
                                 int position,
                                 RecyclerView.ViewHolder holder,
                                 List<Object> payload) {
        final TopCategoriesViewHolder topCategoriesViewHolder = (TopCategoriesViewHolder) holder;
        final Category category = categories.get(position);

        // TextUtils.isEmpty treats null and "" the same way. Both branches set an image, so a
        // recycled cell never keeps the previous category's picture.
        if (TextUtils.isEmpty(category.getImageUrl())) {
            topCategoriesViewHolder.categoryImage.setImageResource(R.drawable.default_list);
        } else {
            ImageView view = topCategoriesViewHolder.categoryImage;
            ImageViewKt.loadImage(view, category.getImageUrl(), R.drawable.default_list);
        }

        final String title;
        // The name is trimmed first. Example: name " Sports " with a match count of 3 gives the
        // category_title string formatted with "Sports" and 3, and with a count of 0 or below the
        // title is just "Sports".
        final String categoryName = category.getName().trim();
        if (category.getMatchCount() > 0) {
            title = getFormattedString(R.string.category_title, categoryName, category.getMatchCount());
        } else {
            title = categoryName;
        }

        topCategoriesViewHolder.categoryTitle.setText(title);

        // Visibility is set in both branches, so the cell does not depend on the layout's default.
        if (showTopStripe) {
            int color = resolveStripeColor(category);
            topCategoriesViewHolder.categoryTopStripe.setBackgroundColor(color);
            topCategoriesViewHolder.categoryTopStripe.setVisibility(View.VISIBLE);
        } else {
            topCategoriesViewHolder.categoryTopStripe.setVisibility(View.GONE);
        }

    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    private int resolveStripeColor(Category category) {
        // getColorRes yields a color resource id, which ContextCompat.getColor turns into the
        // actual color value for this context.
        int color = CategoryColors.Companion.getColorRes(context, category);
        return ContextCompat.getColor(context, color);
    }

    /**
     * Holder for one grid cell. Its three fields are filled by the matching ViewBinding class
     * during ButterKnife.bind and cleared by that class's unbind.
     */
    public static class TopCategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_title)
        TextView categoryTitle;
        @BindView(R.id.category_image)
        ImageView categoryImage;
        @BindView(R.id.category_top_stripe)
        View categoryTopStripe;

        public TopCategoriesViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            // Binding must come before anything reads the fields. The whole cell, not one child
            // view, gets the click listener.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }
    }
}
