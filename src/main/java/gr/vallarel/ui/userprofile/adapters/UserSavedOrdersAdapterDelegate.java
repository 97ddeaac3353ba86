/*
 * Shows the user's saved orders as rows with the order date, shop name and shop logo. The logo
 * loader comes from the AdapterCellDataProvider passed in. The shared click listener is attached
 * to each row once, when the row is created. Each bind rewrites all three views from the order at
 * that position.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.AdapterCellDataProvider;
import gr.vallarel.utils.ScreenUtils;

import java.util.List;

import vallarel.sdk.domain.entities.user.SavedOrder;

/**
 * Responsible for creating and binding views for {@link SavedOrder} in a RecyclerView.
 * It inherits from {@link BaseAdapterDelegate}.
 */
public class UserSavedOrdersAdapterDelegate extends BaseAdapterDelegate<SavedOrder> {

    /**
     * Outer pattern that wraps the already formatted day/month/year string.
     */
    private final String dateFormat = getString(R.string.date_format);
    /**
     * Supplies the loader that draws each shop's logo into its row container.
     */
    private final AdapterCellDataProvider imageLoader;

    public UserSavedOrdersAdapterDelegate(AdapterCellDataProvider imageLoader,
                                          Context context,
                                          LayoutInflater layoutInflater,
                                          View.OnClickListener cellClickListener) {
        super(context, layoutInflater, cellClickListener, null);
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.cell_user_saved_orders, parent, false);
        return new SavedOrdersViewHolder(view, cellClickListener);
    }

    @Override
    public void bindViewHolder(List<SavedOrder> items,
                               int position,
                               RecyclerView.ViewHolder holder,
                               List<Object> payloads) {
        SavedOrdersViewHolder viewHolder = (SavedOrdersViewHolder) holder;
        SavedOrder savedOrder = items.get(position);

        // The date is first formatted with a two-digit day, two-digit month and four-digit year.
        // That string is then inserted into the dateFormat resource with String.format.
        viewHolder.date.setText(
                String.format(
                        dateFormat,
                        ScreenUtils.formatDate(savedOrder.getDate(), "dd/MM/yyyy")
                )
        );
        // Both the shop name and the logo come from the order's shop.
        viewHolder.shop.setText(savedOrder.getShop().getName());

        // The loader receives the shop's logo and a ConstraintLayout container rather than an
        // image view.
        imageLoader.getLogoLoader().load(
                savedOrder.getShop().getLogo(),
                viewHolder.layoutShopLogo
        );
    }

    static class SavedOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_date)
        TextView date;

        @BindView(R.id.order_shop)
        TextView shop;

        @BindView(R.id.order_shop_logo)
        ConstraintLayout layoutShopLogo;

        SavedOrdersViewHolder(View view, View.OnClickListener cellClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // itemView is the row root, so a tap anywhere in the row reaches the listener.
            itemView.setOnClickListener(cellClickListener);
        }
    }
}
