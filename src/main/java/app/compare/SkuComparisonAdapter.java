/*
 * Builds and binds one card per Sku in the comparison row. createViewHolder sizes each card to an
 * equal share of the screen width. onBindViewHolder fills in the image, title, rating and price,
 * and tags the card with its Sku and the close button with its position, so the one shared click
 * listener can tell which item and which control was tapped. Each holder also pads its content
 * below the top system inset once insets are known.
 */
package app.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.domain.util.NonBlankStringKt;
import app.fragment.CurrencyFormatter;
import app.views.WindowInsetsListeners;

import com.niobiumlabs.android.apps.vallarel.R;

import kotlin.Unit;

import gr.vallarel.utils.SkuGalleryBinder;

import java.util.List;

import vallarel.sdk.domain.entities.config.Currency;
import vallarel.sdk.domain.entities.sku.Sku;

/**
 * Adapter for the Sku comparison table.
 * Responsible for inflating the view holders and setting their values.
 */
public class SkuComparisonAdapter extends AdapterDelegate<Sku> {

    private final SkuGalleryBinder imageLoader;
    private final int screenWidth;
    private final CurrencyFormatter priceFormatter;
    /**
     * This is the base height in pixels of the image container, multiplied by cellScale on every
     * bind.
     */
    private final float imageSize;
    /**
     * While it keeps its starting value of 1.0, the image container height equals imageSize.
     */
    private float cellScale = 1.0f;
    /**
     * The format string is read once when the object is built; bindRating passes it a single
     * argument, the review count.
     */
    private final String reviewsCountFormat = getString2(R.string.listing_reviews_counters_format);

    public SkuComparisonAdapter(Context context, LayoutInflater inflater,
                                View.OnClickListener clickListener, SkuGalleryBinder imageLoader,
                                Currency currency) {

        super(context, inflater, clickListener, null);
        this.priceFormatter = CurrencyFormatter.create(currency);
        // The width is read once at construction and is never refreshed in this class, so cell
        // widths follow the display width at the time the adapter was made.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.imageSize = getDimen(R.dimen.compare_sku_cell_image_size);
        this.imageLoader = imageLoader;
    }

    private void bindImage(SkuViewHolder holder, Sku sku) {
        imageLoader.bindImage(sku.getSkuImages(), holder.image, R.drawable.default_list);
    }

    /**
     * Bind the rating count and the rating string for a {@link SkuViewHolder}.
     *
     * @param holder of the specific {@link Sku}.
     * @param sku    the SKU to use values from.
     */
    private void bindRating(SkuViewHolder holder, Sku sku) {
        // With no score the bar and count are cleared so a recycled holder shows nothing stale.
        if (sku.getReview() == null) {
            holder.ratingBar.setRating(0f);
            holder.ratingCountText.setText("");
            return;
        }
        // The average score and the count are both taken from the same review object through
        // RatingScoreValues.
        holder.ratingBar.setRating(RatingScoreValues.averageRating(sku.getReview()));
        holder.ratingCountText.setText(String.format(
            reviewsCountFormat,
            RatingScoreValues.reviewCount(sku.getReview()))
        );
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_compare_sku, parent, false);
        ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
        // Each cell gets an equal share of the screen width. For example, a 1080 px screen with
        // compare_items_per_screen of 3 gives 360 px. Integer division drops any remainder, and a
        // resource value of zero would throw ArithmeticException.
        layoutParams.width = this.screenWidth / getInteger(R.integer.compare_items_per_screen);
        return new SkuViewHolder(cell, clickListener);
    }

    @Override
    public boolean isForViewType(List<Sku> items, int position) {
        // This always returns true, so the delegate claims every position in whatever list it
        // serves.
        return true;
    }

    @Override
    public void onBindViewHolder(List<Sku> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        SkuViewHolder skuViewHolder = (SkuViewHolder) holder;
        Sku sku = items.get(position);
        skuViewHolder.card.setTag(sku);
        // The tag holds the position at bind time, so it stays correct only until the list changes
        // and the cell is bound again.
        skuViewHolder.closeButton.setTag(position);
        // After the image is bound, the container height is set to imageSize times cellScale, cut
        // down to an int. For example, 200.0 px at scale 1.0 gives 200.
        bindImage(skuViewHolder, sku);
        ((ConstraintLayout.LayoutParams) skuViewHolder.imageContainer.getLayoutParams()).height =
                (int) (this.imageSize * this.cellScale);
        skuViewHolder.title.setText(sku.getName());
        bindRating(skuViewHolder, sku);
        // If the minimum price has a non-blank preformatted string, that string is shown as it is.
        // Otherwise the raw value goes through priceFormatter for the currency given to the
        // constructor.
        String formattedPrice = sku.getMinPrice().getFormattedValue();
        String physicalStore = NonBlankStringKt.isNonBlank(formattedPrice) ? formattedPrice : null;
        if (physicalStore != null) {
            skuViewHolder.price.setText(physicalStore);
        } else {
            skuViewHolder.price.setText(this.priceFormatter.format(sku.getMinPrice().getValue()));
        }
    }

    /**
     * Because the class is static, it holds no reference to the adapter, which is why the click
     * listener is passed in as an argument.
     */
    static class SkuViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageButton closeButton;
        ImageView image;
        TextView title;
        RatingBar ratingBar;
        TextView ratingCountText;
        TextView price;
        FrameLayout imageContainer;
        ConstraintLayout contentContainer;

        SkuViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            card = itemView.findViewById(R.id.compare_sku_cardview);
            closeButton = itemView.findViewById(R.id.compare_sku_close);
            image = itemView.findViewById(R.id.compare_sku_image);
            title = itemView.findViewById(R.id.compare_sku_title);
            ratingBar = itemView.findViewById(R.id.compare_sku_rating_bar);
            ratingCountText = itemView.findViewById(R.id.compare_sku_rating_count_text);
            price = itemView.findViewById(R.id.compare_sku_price);
            imageContainer = itemView.findViewById(R.id.compare_sku_image_container);
            contentContainer = itemView.findViewById(R.id.compare_sku_content_container);
            card.setOnClickListener(clickListener);
            closeButton.setOnClickListener(clickListener);
            setupInsetListener(itemView);
        }

        private void setupInsetListener(View rootView) {
            // The lambda ignores the insets argument it receives, and onApplyInsets reads the root
            // window insets from the view instead.
            WindowInsetsListeners.setInsetListener(rootView, insets -> onApplyInsets(rootView, insets));
        }

        // Pads the content below the top system inset.
        private Unit onApplyInsets(View view, View insets) {
            WindowInsets rootInsets = view.getRootWindowInsets();
            // Root insets are null while the view is not attached to a window, and in that case
            // nothing changes.
            if (rootInsets == null) return Unit.INSTANCE;

            int topInset = rootInsets.getSystemWindowInsetTop();
            // A zero top inset leaves the layout's own top padding in place. Otherwise only the
            // top padding is replaced: an inset of 63 px sets it to 63 and keeps the left, right
            // and bottom padding.
            if (topInset == 0) return Unit.INSTANCE;

            contentContainer.setPadding(
                contentContainer.getPaddingLeft(),
                topInset,
                contentContainer.getPaddingRight(),
                contentContainer.getPaddingBottom());

            return Unit.INSTANCE;
        }
    }
}
