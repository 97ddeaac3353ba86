/*
 * Shows one saved order's line items as rows with image, name, quantity and formatted price.
 * createViewHolder inflates the row and attaches the shared click listener to the whole row once.
 * bindViewHolder stores the item in the row's tag and then fills the views. Because rows are
 * recycled, every view, including the image, is reset on every bind.
 */
package gr.vallarel.ui.userprofile.adapters;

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
import java.util.Locale;

import vallarel.sdk.domain.entities.user.LineItemSavedOrder;

/**
 * Responsible for creating and binding views for {@link LineItemSavedOrder} in a RecyclerView.
 * It inherits from {@link BaseAdapterDelegate}.
 */
public class UserSavedOrderAdapterDelegate extends BaseAdapterDelegate<LineItemSavedOrder> {

    /**
     * Price pattern resolved once per delegate and applied with the default locale in
     * bindViewHolder.
     */
    private final String priceFormat = getString(R.string.price_format);

    public UserSavedOrderAdapterDelegate(Context context,
                                         LayoutInflater layoutInflater,
                                         View.OnClickListener cellClickListener) {
        super(context, layoutInflater, cellClickListener, null);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(
                R.layout.cell_user_saved_order_line_item,
                parent,
                false
        );
        return new SavedOrderViewHolder(view, cellClickListener);
    }

    @Override
    public void bindViewHolder(List<LineItemSavedOrder> items,
                               int position,
                               RecyclerView.ViewHolder holder,
                               List<Object> payloads) {
        SavedOrderViewHolder viewHolder = (SavedOrderViewHolder) holder;
        LineItemSavedOrder lineItemSavedOrder = items.get(position);
        // The item goes into the root view's tag, so code handling the row click can read which
        // line item was tapped.
        viewHolder.itemView.setTag(lineItemSavedOrder);

        // With no image the default drawable is set, so a recycled row does not keep the
        // previous item's picture.
        if (lineItemSavedOrder.hasImage()) {
            ImageViewKt.loadImage(
                    viewHolder.image,
                    lineItemSavedOrder.getImage().getUrl(),
                    R.drawable.ic_img_default
            );
        } else {
            viewHolder.image.setImageResource(R.drawable.ic_img_default);
        }

        viewHolder.title.setText(lineItemSavedOrder.getName());
        // The quantity is shown as plain digits; for example, 2 becomes "2".
        viewHolder.quantityCounter.setText(String.valueOf(lineItemSavedOrder.getQuantity()));
        // Locale.getDefault() makes any numeric formatting in the pattern follow the device
        // locale.
        viewHolder.price.setText(
                String.format(Locale.getDefault(), priceFormat, lineItemSavedOrder.getPrice())
        );
    }

    static class SavedOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_item_image)
        ImageView image;

        @BindView(R.id.line_item_title)
        TextView title;

        @BindView(R.id.line_item_quantity_counter)
        TextView quantityCounter;

        @BindView(R.id.line_item_price)
        TextView price;

        SavedOrderViewHolder(View view, View.OnClickListener cellClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set on the row root, the same view that carries the item tag.
            view.setOnClickListener(cellClickListener);
        }
    }
}
