/*
 * Renders one product of a product card as a list row with its name, an optional sizes line and an
 * optional availability line. Before binding, the owner calls setProductCard to store the card and
 * its position on the delegate. Each bind tags the row with the product, that stored position and
 * that card, so the shared click listener can tell what was clicked. Both stored values belong to
 * the delegate rather than to a row, so every row bound after one setProductCard call carries the
 * same card and position.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.core.FeatureFlags;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.domain.entities.product.Product;
import vallarel.sdk.domain.entities.product.ProductCard;

/**
 * A {@link BaseAdapterDelegate} for type {@link vallarel.sdk.domain.entities.product.Product}
 */
public final class DefaultProductCardProductAdapterDelegate
        extends BaseAdapterDelegate<Product> {

    private final SizesFormatter sizesFormatter;
    private final FeatureFlags featureFlags;
    /**
     * This is the card position given to setProductCard, not the row position passed to
     * bindViewHolder.
     */
    private int position;
    private ProductCard productCard;

    /**
     * Constructor of {@link DefaultProductCardProductAdapterDelegate}
     *
     * @param context
     *         the context
     * @param inflater
     *         the inflater
     * @param clickListener
     *         an optional click listener. Can be null.
     * @param sizeSource
     *         the source of the sizes or null to hide them
     * @param featureFlags
     *         the feature flags
     */
    public DefaultProductCardProductAdapterDelegate(Context context, LayoutInflater inflater,
            View.OnClickListener clickListener,
            @Nullable final SizeSource sizeSource, FeatureFlags featureFlags) {
        super(context, inflater, clickListener, null);
        // Without a size source there is no formatter, and the sizes line stays hidden for every
        // product.
        this.sizesFormatter = sizeSource != null ? new SizesFormatter(context, sizeSource) : null;
        this.featureFlags = featureFlags;
    }

    private void bindAvailability(final DefaultProductViewHolder viewHolder, final Product item) {
        // Availability is shown only when the "hideAvailability" flag is off and the product has
        // non-empty availability text; otherwise the icon and the text are both hidden.
        if (!featureFlags.isEnabled("hideAvailability") && !TextUtils.isEmpty(item.getAvailabilityText())) {

            // The indicator icon shows only for available products, while the text shows whenever
            // it is present.
            viewHolder.availabilityIndicator.setVisibility(item.isAvailable() ? View.VISIBLE : View.GONE);

            viewHolder.availabilityText.setVisibility(View.VISIBLE);
            viewHolder.availabilityText.setText(item.getAvailabilityText());

        } else {
            viewHolder.availabilityIndicator.setVisibility(View.GONE);
            viewHolder.availabilityText.setVisibility(View.GONE);
        }
    }

    private void bindAvailableSizes(final DefaultProductViewHolder viewHolder, final Product item) {
        // The sizes line is hidden both when there is no formatter and when the product lists no
        // sizes, so the formatter is never called with an empty list.
        if (sizesFormatter == null || item.getSizes().isEmpty()) {
            viewHolder.availableSizes.setVisibility(View.GONE);
        } else {
            viewHolder.availableSizes.setText(sizesFormatter.format(item));
            viewHolder.availableSizes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View cell = inflater.inflate(R.layout.cell_product_card_product, parent, false);
        return new DefaultProductViewHolder(cell, clickListener);
    }

    @Override
    public void bindViewHolder(List<Product> items, int position, RecyclerView.ViewHolder viewHolderBase,
            List<Object> payloads) {
        final DefaultProductViewHolder viewHolder = (DefaultProductViewHolder) viewHolderBase;

        final Product item = items.get(position);
        viewHolder.itemView.setTag(R.integer.sku_product_action_product, item);
        // The tag uses the stored card position, not the position argument; for example, after
        // setProductCard(card, 3), rows 0 and 1 are both tagged with 3.
        viewHolder.itemView.setTag(R.integer.sku_product_action_position, this.position);
        viewHolder.itemView.setTag(R.integer.sku_product_action_product_card, this.productCard);
        viewHolder.title.setText(item.getName());

        bindAvailableSizes(viewHolder, item);
        bindAvailability(viewHolder, item);
    }

    /**
     * Call this before the rows are bound, because bindViewHolder reads both values when it tags
     * each row.
     */
    public void setProductCard(ProductCard productCard, int position) {
        this.productCard = productCard;
        this.position = position;
    }

    static class DefaultProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_product_card_product_title)
        TextView title;
        @BindView(R.id.cell_product_card_product_sizes)
        TextView availableSizes;
        @BindView(R.id.cell_product_availability_indicator)
        ImageView availabilityIndicator;
        @BindView(R.id.cell_product_availability_text)
        TextView availabilityText;

        DefaultProductViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row sends clicks to the shared listener, which can read the product, card
            // and position tags set during bind.
            itemView.setOnClickListener(clickListener);
        }
    }
}
