/*
 * Shows each Sku in a comparison as a fixed-width card in a RecyclerView, with its image, name,
 * rating, review count and price. The constructor resolves the format strings, the screen width
 * and the base image size once. onCreateViewHolder sizes each new cell to a share of the screen
 * width. onBindViewHolder fills the cell and sets the image container's height from the current
 * scale. One click listener serves both the card and its close button, and the tags set during
 * binding tell the two apart.
 */
package gr.vallarel.ui.compare.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.ImageLoader;
import gr.vallarel.utils.ScreenUtils;

import java.util.List;

import vallarel.sdk.domain.entities.media.SkuImages;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.model.SkuImagesAccessor;

public class CompareSkuRecyclerAdapterDelegate extends BaseAdapterDelegate<Sku> {
    private final ImageLoader imageLoader;
    // Scale factor applied to the height of the image container.
    private float imageScale = 1;
    private final String reviewsCountFormat;
    private final String priceFormat;
    private final int screenWidth;
    private final float imageSize;

    public CompareSkuRecyclerAdapterDelegate(final Context context,
                                             final LayoutInflater inflater,
                                             final View.OnClickListener onRecyclerViewCellClickListener,
                                             final ImageLoader imageLoader) {
        super(context, inflater, onRecyclerViewCellClickListener, null);
        this.imageLoader = imageLoader;
        reviewsCountFormat = getString(R.string.listing_reviews_counters_format);
        priceFormat = getString(R.string.price_format);
        // The context is cast to Activity, so this delegate needs an Activity context; any other
        // Context type throws ClassCastException here.
        screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        imageSize = getDimension(R.dimen.compare_sku_cell_image_size);
    }

    @Override
    public boolean isForViewType(List<Sku> items, int position) {
        // Accepts every position, so this delegate handles all items of the list it is given.
        return true;
    }

    private void bindImage(final CompareViewHolder holder, final Sku sku) {
        // The images are read through SkuImagesAccessor rather than from the Sku fields, and the
        // injected ImageLoader does the actual loading into the view.
        SkuImages skuImages = SkuImagesAccessor.from(sku).getImages();

        imageLoader.load(skuImages, holder.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_compare_sku, parent, false);
        // Example: a 1080 px screen with 3 items per screen gives each cell 360 px. Integer
        // division drops any remainder, so 1080 / 7 gives 154 px.
        view.getLayoutParams().width = screenWidth / getInteger(R.integer.compare_items_per_screen);
        return new CompareViewHolder(view, onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Sku> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        CompareViewHolder compareViewHolder = (CompareViewHolder) holder;
        final Sku sku = items.get(position);

        // The tags let the shared listener tell what was tapped: the card carries the Sku, and the
        // close button carries the adapter position as it was at this bind.
        compareViewHolder.cardView.setTag(sku);
        compareViewHolder.closeButton.setTag(position);
        bindImage(compareViewHolder, sku);

        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) compareViewHolder.imageContainer.getLayoutParams();

        // Example: a 120 px base size with a scale of 1.5 gives 180 px. The int cast truncates, so
        // 120.4 × 1.25 = 150.5 becomes 150.
        layoutParams.height = (int) (imageSize * imageScale);

        compareViewHolder.title.setText(sku.name);
        compareViewHolder.ratingBar.setRating((float) sku.rating);
        // The review count and the price are formatted by resource strings, so their text depends
        // on those strings' placeholders.
        compareViewHolder.ratingCountText.setText(String.format(reviewsCountFormat, sku.reviewsCount));
        compareViewHolder.price.setText(String.format(priceFormat, sku.price));
    }

    /**
     * This only stores the factor. Cells that are already bound keep their height until they are
     * bound again.
     */
    public void setImageScale(final float scaleTo) {
        imageScale = scaleTo;
    }

    /**
     * ButterKnife fills the annotated fields through the generated binding class, which needs them
     * to stay non-private.
     */
    static class CompareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.compare_sku_cardview)
        CardView cardView;

        @BindView(R.id.compare_sku_close)
        ImageButton closeButton;

        @BindView(R.id.compare_sku_image)
        ImageView image;

        @BindView(R.id.compare_sku_title)
        TextView title;

        @BindView(R.id.compare_sku_rating_bar)
        RatingBar ratingBar;

        @BindView(R.id.compare_sku_rating_count_text)
        TextView ratingCountText;

        @BindView(R.id.compare_sku_price)
        TextView price;

        @BindView(R.id.compare_sku_image_container)
        FrameLayout imageContainer;

        CompareViewHolder(View v, final View.OnClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            // The card and the close button share one listener, which tells them apart by the view
            // or by the tag set in onBindViewHolder.
            cardView.setOnClickListener(listener);
            closeButton.setOnClickListener(listener);
        }
    }
}
