/*
 * Renders marketplace orders as RecyclerView cells for a delegate-based adapter.
 * onCreateViewHolder inflates cell_ecommerce_order and attaches the given click listener to the
 * whole cell; onBindViewHolder fills that cell from the Order at the given position: status label
 * and color, up to three product thumbnails, order number, formatted date and delivery count. The
 * Order is stored as the cell's tag, so the shared listener receives a clicked view whose tag is
 * the order tapped.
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
import gr.vallarel.utils.ColorUtils;
import gr.vallarel.utils.ScreenUtils;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.List;

import vallarel.sdk.domain.entities.marketplace.Order;
import vallarel.sdk.domain.entities.media.UrlImage;

public class EcommerceOrderAdapterDelegate extends BaseAdapterDelegate<Order> {

    public EcommerceOrderAdapterDelegate(final Context context,
            LayoutInflater inflater,
            View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent is still passed
        // so the root's layout params are resolved against it.
        return new EcommerceOrdersListViewHolder(
                inflater.inflate(R.layout.cell_ecommerce_order, parent,
                        false), listener);
    }

    @Override
    public void onBindViewHolder(List<Order> items, int position,
            RecyclerView.ViewHolder holder,
            List<Object> payloads) {

        final EcommerceOrdersListViewHolder viewHolder =
                (EcommerceOrdersListViewHolder)holder;
        final Order order = items.get(position);

        // Set on every bind, because a recycled holder would otherwise still carry the previous
        // order as its tag.
        viewHolder.itemView.setTag(order);
        viewHolder.orderStatus.setText(order.getStatusLabel());
        viewHolder.orderStatus.setTextColor(
                ColorUtils.resolveColor(order.getStatusColor(), context));

        final List<UrlImage> images = order.getImages();
        final int imagesCount = images.size();

        // itemFirst is visible even with no images so it can show the placeholder; the other slots
        // use INVISIBLE, not GONE, so they keep their space. Example: with 2 images, first and
        // second are visible and third is invisible.
        viewHolder.itemFirst.setVisibility(View.VISIBLE);
        viewHolder.itemSecond.setVisibility(imagesCount > 1 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.itemThird.setVisibility(imagesCount > 2 ? View.VISIBLE : View.INVISIBLE);

        // load images
        if (imagesCount == 1) {
            // default_list is passed as the placeholder image for each loaded thumbnail.
            ImageViewKt.loadImage(viewHolder.itemFirst,
                    images.get(0).getUrl(),
                    R.drawable.default_list);
        } else if (imagesCount == 2) {
            ImageViewKt.loadImage(viewHolder.itemFirst,
                    images.get(0).getUrl(),
                    R.drawable.default_list);

            ImageViewKt.loadImage(viewHolder.itemSecond,
                    images.get(1).getUrl(),
                    R.drawable.default_list);
        } else if (imagesCount >= 3) {
            // Any count above three still fills only three slots, so images from index 3 on are
            // not shown; a count of 0 falls through to the placeholder branch below.
            ImageViewKt.loadImage(viewHolder.itemFirst,
                    images.get(0).getUrl(),
                    R.drawable.default_list);

            ImageViewKt.loadImage(viewHolder.itemSecond,
                    images.get(1).getUrl(),
                    R.drawable.default_list);

            ImageViewKt.loadImage(viewHolder.itemThird,
                    images.get(2).getUrl(),
                    R.drawable.default_list);
        } else {
            // in any other case load a default placeholder
            viewHolder.itemFirst.setImageResource(R.drawable.default_list);
        }
        // The order number text is styled from just after its first colon to the end; if the
        // string has no colon, indexOf returns -1, the start becomes 0 and the whole text is
        // styled.
        String orderNumberString =
                getString(R.string.ecommerce_order_number, order.getNumber());

        viewHolder.orderNumber.setText(ThemeUtils.applyTextAppearance(
                context, orderNumberString,
                R.style.SkzTextAppearance_Button,
                orderNumberString.indexOf(':') + 1,
                orderNumberString.length()));

        // The pattern gives a 12-hour hour (hh) with an AM/PM marker (aaa).
        String orderDateString =
                getString(R.string.ecommerce_orders_lists_cell_date, ScreenUtils.formatDate(order.getDate(), "dd/MM/yyyy hh:mm aaa"));

        // Same colon rule as the order number: only the part after the first colon gets the button
        // text appearance.
        viewHolder.orderDate.setText(ThemeUtils.applyTextAppearance(
                context, orderDateString,
                R.style.SkzTextAppearance_Button,
                orderDateString.indexOf(':') + 1,
                orderDateString.length()));
        // The count is passed twice: first to choose the plural form, then as the format argument
        // that fills the number into the text.
        viewHolder.orderDeliveriesCount.setText(
                getQuantityString(R.plurals.ecommerce_order_deliveries_count, order.getDeliveriesCount(),
                        order.getDeliveriesCount()));
    }

    static class EcommerceOrdersListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_status)
        TextView orderStatus;

        @BindView(R.id.order_item_first)
        ImageView itemFirst;

        @BindView(R.id.order_item_second)
        ImageView itemSecond;

        @BindView(R.id.order_item_third)
        ImageView itemThird;

        @BindView(R.id.order_number)
        TextView orderNumber;

        @BindView(R.id.order_date)
        TextView orderDate;

        @BindView(R.id.order_suborders_count)
        TextView orderDeliveriesCount;

        EcommerceOrdersListViewHolder(View view, View.OnClickListener itemClickListener) {
            super(view);
            // Binding runs before anything else, since onBindViewHolder relies on these fields
            // being non-null.
            ButterKnife.bind(this, view);
            // The listener is set on the whole cell, whose tag onBindViewHolder sets to the order.
            view.setOnClickListener(itemClickListener);
        }
    }
}
