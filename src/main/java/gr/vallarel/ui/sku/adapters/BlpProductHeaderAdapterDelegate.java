/*
 * Draws the header row above a list of product cards: a sorting switch, a filters button, and
 * location and payment-method entries. setMeta copies what the header needs from a Meta into
 * fields, and onBindViewHolder reads only those fields. setMeta must therefore run before binding
 * for the header to reflect it. Every interactive view sends its clicks to the one listener passed
 * to the constructor.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.HeaderAdapterDelegate;
import gr.vallarel.utils.ThemeUtils;

import java.util.List;
import java.util.Map;

import vallarel.sdk.data.rest.model.Available;
import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.entities.product.ProductCards;
import vallarel.sdk.model.Meta;
import vallarel.sdk.model.Personalization;

public class BlpProductHeaderAdapterDelegate extends HeaderAdapterDelegate<ProductCards> {
    /**
     * When null, binding hides the sorting switch and the main action container.
     */
    private Personalization personalization;
    private String location;
    private String paymentMethod;
    private String orderedBy;
    /**
     * Whether the filters button is enabled; setMeta derives it from the available filters.
     */
    private boolean filtersEnabled;

    public BlpProductHeaderAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    public void setMeta(Meta meta) {
        // A null personalization leaves location, paymentMethod and orderedBy as an earlier call
        // set them. Binding then does not read them, because it takes the hiding branch.
        personalization = meta.personalization;

        if (personalization != null) {
            // An empty methods map leaves paymentMethod unchanged from any earlier call.
            if (!meta.personalization.paymentMethod.methods.isEmpty()) {
                // keeps the last entry of the map
                for (Map.Entry<String, String> entry : meta.personalization.paymentMethod.methods.entrySet()) {
                    paymentMethod = entry.getValue();
                }
            }

            location = meta.personalization.location.name;
            orderedBy = meta.orderedBy;
        }

        Filters filters = meta.filters;

        if (filters == null) {
            // With no filters in the meta, the button is disabled.
            filtersEnabled = false;
        } else {
            Available available = filters.getAvailable();

            // Enabled when availability is unknown, or when categories, manufacturers or specs is
            // non-empty, or prices is neither null nor empty. For example, empty categories,
            // manufacturers and specs with null prices give false; adding one spec gives true.
            filtersEnabled = available == null ||
                    !(ThemeUtils.isEmpty(available.getCategories()) && ThemeUtils.isEmpty(available.getManufacturers()) &&
                            ThemeUtils.isEmpty(available.getSpecs()) && ThemeUtils.isNullOrEmpty(available.getPrices()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BlpProductHeaderAdapterViewHolder(inflater.inflate(R.layout.cell_sku_blp_header, parent, false),
                listener);
    }

    @Override
    public void onBindViewHolder(List<ProductCards> data, int position, RecyclerView.ViewHolder viewHolder,
                  List<Object> payloads) {
        BlpProductHeaderAdapterViewHolder holder = (BlpProductHeaderAdapterViewHolder) viewHolder;

        if (personalization == null) {
            holder.blpMainActionContainer.setVisibility(View.GONE);
            holder.sortingSwitch.setVisibility(View.GONE);
        } else {
            holder.sortingSwitch.setVisibility(View.VISIBLE);
            // The divider starts visible and is hidden below if either the location or the payment
            // method is empty, so it appears only when both are shown.
            holder.headerMainActionDivider.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(location)) {
                holder.headerMainActionDivider.setVisibility(View.GONE);
                holder.blpLocation.setVisibility(View.GONE);
            } else {
                holder.blpLocation.setVisibility(View.VISIBLE);
                holder.blpLocationText.setText(location);
            }

            if (TextUtils.isEmpty(paymentMethod)) {
                holder.headerMainActionDivider.setVisibility(View.GONE);
                holder.blpPaymentMethod.setVisibility(View.GONE);
            } else {
                holder.blpPaymentMethod.setVisibility(View.VISIBLE);
                holder.blpPaymentMethodText.setText(paymentMethod);
            }

            // TextUtils.equals accepts null, so a null orderedBy counts as different and checks
            // the switch; only "net_price" unchecks it. For example, "net_price" gives an
            // unchecked switch and a hidden main container.
            boolean isChecked = !TextUtils.equals(orderedBy, "net_price");
            holder.sortingSwitch.setChecked(isChecked);
            holder.blpMainActionContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }

        holder.blpFiltersButton.setEnabled(filtersEnabled);
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_blp_filters);

        // When filters are off, the icon is tinted with the theme's secondary text colour. Enabled
        // buttons keep the drawable's own colour.
        if (icon != null && !filtersEnabled) {
            icon.setColorFilter(
                    ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary),
                    PorterDuff.Mode.SRC_ATOP);
        }
        // The icon goes at the start edge of the button, which follows the layout direction.
        holder.blpFiltersButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    static class BlpProductHeaderAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sku_blp_header_sort_switch)
        SwitchCompat sortingSwitch;

        @BindView(R.id.sku_blp_header_filters_button)
        Button blpFiltersButton;

        @BindView(R.id.sku_blp_header_main_container)
        ConstraintLayout blpMainActionContainer;

        @BindView(R.id.sku_blp_header_divider)
        View headerMainActionDivider;

        @BindView(R.id.sku_blp_header_location_container)
        View blpLocation;

        @BindView(R.id.sku_blp_header_location_text)
        TextView blpLocationText;

        @BindView(R.id.sku_blp_header_payment_method_container)
        View blpPaymentMethod;

        @BindView(R.id.sku_blp_header_payment_method_text)
        TextView blpPaymentMethodText;

        BlpProductHeaderAdapterViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Four views share one listener, which has to tell them apart by the view it receives.
            sortingSwitch.setOnClickListener(listener);
            blpFiltersButton.setOnClickListener(listener);
            blpLocation.setOnClickListener(listener);
            blpPaymentMethod.setOnClickListener(listener);
        }
    }
}
