package gr.vallarel.ui.cart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.ThemeUtils;
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValue;
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueAdapter;
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueExtractor;
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueResources;
import gr.vallarel.widgets.cartlineitemvalue.CartLineItemValueSource;
import gr.vallarel.widgets.ktx.ImageViewKt;

import java.util.List;

import vallarel.sdk.domain.entities.cart.CartLineItem;

/**
 * Maps {@link CartLineItem}s to {@link CartLineItemViewHolder}s.
 */
public class CartLineItemAdapterDelegate extends BaseAdapterDelegate<CartLineItem> {

    /**
     * Constructs an instance of {@link CartLineItemAdapterDelegate}.
     *
     * @param context  the context with which to initialize this {@link CartLineItemAdapterDelegate}
     * @param inflater the selected inflater for instantiating views
     * @param clickListener the desired listener for {@link View.OnClickListener} events
     * @param lineItems a {@link List} of {@link CartLineItem}s
     */
    public CartLineItemAdapterDelegate(Context context, LayoutInflater inflater,
                                       View.OnClickListener clickListener, List<CartLineItem> lineItems) {
        super(context, inflater, clickListener, lineItems);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves the RecyclerView to attach the row; attaching
        // here would add it to the parent twice.
        final View view = inflater.inflate(R.layout.cell_cart_line_item, parent, false);

        return new CartLineItemViewHolder(view, clickListener);
    }

    /**
     * Maps a given {@link CartLineItemViewHolder} with a {@link CartLineItem}.
     *
     * @param items     The list of {@link CartLineItem}s.
     * @param position  The current position in the list
     * @param holder    The holder to bind data.
     * @param unhandled unused here
     */
    @Override
    protected void onBindViewHolder(List<CartLineItem> items,
                                    int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> unhandled) {

        // The position must be valid for the items list; an out-of-range index throws before any
        // view is touched.
        final CartLineItem item = items.get(position);
        final CartLineItemViewHolder viewHolder = (CartLineItemViewHolder) holder;

        // When this check holds, the bundled placeholder is shown and no image load is started, so
        // the nested image accessors are only reached in the else branch.
        if (item.n()) {
            viewHolder.lineItemImage.setImageResource(R.drawable.default_list);
        } else {
            ImageViewKt.loadImage(viewHolder.lineItemImage, item.i().a().d(),
                R.drawable.default_list);
        }


        // Every optional view is set on both branches on each bind, because recycled holders keep
        // whatever state the previous item left on them.
        updateInfoImage(viewHolder, item);
        updateLineItemValues(viewHolder, item);

        viewHolder.lineItemTitle.setText(item.getName());
        viewHolder.lineItemQuantityCounter.setText(context.getString(R.string.default_string_from_decimal,
                item.h().a()));
        viewHolder.lineItemPrice.setText(context.getString(R.string.price_format, item.l()));
        viewHolder.lineItemFromShop.setText(item.k().getName());
        // Minus is enabled only while the quantity is at least 2, so the count cannot be stepped
        // down below 1; removal goes through the remove button instead.
        viewHolder.lineItemMinusQuantity.setEnabled(item.h().a() > 1);
        viewHolder.lineItemPlusQuantity.setEnabled(!item.h().c());

        /*
         * Set tags in order to recognize the underlying CartLineItem,
         * when a user interacts with the view.
         */
        viewHolder.lineItemMinusQuantity.setTag(item);
        // All of these views share one click listener, so the tag is the only way the listener can
        // tell which line item was clicked.
        viewHolder.lineItemPlusQuantity.setTag(item);
        viewHolder.itemView.setTag(item);
        viewHolder.lineItemRemove.setTag(item);
        viewHolder.lineItemSaveForLater.setTag(item);
    }

    /**
     * Updates the optional extra info that might be provided with a cart line item
     *
     * @param viewHolder the holder to update its views
     * @param item the {@link CartLineItem} that contains the optional extra info
     */
    private void updateInfoImage(CartLineItemViewHolder viewHolder, CartLineItem item) {
        if (item.m()) {
            viewHolder.lineItemInfoImage.setTag(item);
            viewHolder.lineItemInfoImage.setVisibility(View.VISIBLE);
            // If none of the three flags holds, the icon is made visible but keeps the drawable
            // from whatever item this holder showed before.
            if (item.d().c()) {
                viewHolder.lineItemInfoImage.setImageResource(R.drawable.icn_cart_info_generic);
            } else if (item.d().d()) {
                viewHolder.lineItemInfoImage.setImageResource(R.drawable.icn_cart_info_delay);
            } else if (item.d().b()) {
                viewHolder.lineItemInfoImage.setImageResource(R.drawable.icn_cart_info_delay_important);
            }
        } else {
            viewHolder.lineItemInfoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the {@link CartLineItemViewHolder#lineItemValues} list with the provided
     * {@link CartLineItemValue}s from the {@link CartLineItem}s.
     *
     * @param wrapper     the holder to update its views.
     * @param lineItem the {@link CartLineItem} that contains the optional line item values.
     */
    private void updateLineItemValues(CartLineItemViewHolder wrapper, CartLineItem lineItem) {

        // The list is hidden only when both conditions hold; otherwise values are extracted and
        // shown, even if extraction returns an empty list.
        if ((lineItem.o() && ThemeUtils.isEmpty(lineItem.a()))) {
            wrapper.lineItemValues.setVisibility(View.GONE);
            return;
        }

        final List<CartLineItemValue> lineItemValues = new CartLineItemValueExtractor(
                new CartLineItemValueSource(CartLineItemValueResources.get())
        ).extract(lineItem);

        // A fresh adapter and layout manager are created on every bind, so no value state carries
        // over from a recycled holder, at the cost of new allocations per bind.
        final CartLineItemValueAdapter valueAdapter =
                new CartLineItemValueAdapter(context, inflater, clickListener);
        wrapper.lineItemValues.setAdapter(valueAdapter);
        wrapper.lineItemValues.setLayoutManager(new LinearLayoutManager(context));
        wrapper.lineItemValues.setVisibility(View.VISIBLE);
        valueAdapter.setValues(lineItemValues);
        valueAdapter.notifyDataSetChanged();
    }


    /**
     * Holds the views of one cart row and routes all of its clicks to the single listener passed
     * in.
     */
    public static class CartLineItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_item_image) ImageView lineItemImage;
        @BindView(R.id.line_item_info_image) ImageView lineItemInfoImage;
        @BindView(R.id.line_item_title) TextView lineItemTitle;
        @BindView(R.id.line_item_remove) TextView lineItemRemove;
        @BindView(R.id.line_item_save_for_later) TextView lineItemSaveForLater;
        @BindView(R.id.line_item_minus_quantity) ImageButton lineItemMinusQuantity;
        @BindView(R.id.line_item_quantity_counter) TextView lineItemQuantityCounter;
        @BindView(R.id.line_item_plus_quantity) ImageButton lineItemPlusQuantity;
        @BindView(R.id.line_item_from_shop) TextView lineItemFromShop;
        @BindView(R.id.line_item_price) TextView lineItemPrice;
        @BindView(R.id.line_item_values) RecyclerView lineItemValues;

        public CartLineItemViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            // Views must be bound before the listeners below are attached, or the fields are still
            // null.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
            lineItemMinusQuantity.setOnClickListener(listener);
            lineItemPlusQuantity.setOnClickListener(listener);
            lineItemRemove.setOnClickListener(listener);
            lineItemInfoImage.setOnClickListener(listener);
            lineItemSaveForLater.setOnClickListener(listener);
        }
    }
}
