/*
 * Renders QuickFilter items as Material chips in a RecyclerView through the BaseAdapterDelegate
 * scheme. onCreateViewHolder inflates a row and wires the constructor's listener into it, and
 * onBindViewHolder writes the filter's name on the chip and keeps the QuickFilter as the row's
 * tag.
 */
package gr.vallarel.ui.listing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.domain.entities.filters.QuickFilter;

public final class QuickFilterAdapterDelegate extends BaseAdapterDelegate<QuickFilter> {

    public QuickFilterAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; every row's
        // holder gets the same listener.
        return new ViewHolder(inflater.inflate(R.layout.cell_listing_quick_filter, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<QuickFilter> data, int position,
        @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        // The cast holds because this delegate's onCreateViewHolder only creates this ViewHolder
        // type. Payloads are not read, so every bind rewrites both the text and the tag.
        final ViewHolder viewHolder = (ViewHolder) holder;
        QuickFilter quickFilter = data.get(position);

        viewHolder.filterChip.setText(quickFilter.getName());
        // Tagging the row view lets code that holds the row recover the bound QuickFilter without
        // an adapter position.
        viewHolder.itemView.setTag(quickFilter);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quick_filter)
        Chip filterChip;

        public ViewHolder(@NonNull View itemView, @Nullable View.OnClickListener listener) {
            super(itemView);

            // Binding fills filterChip, so it must come before the listener calls. A tap on the
            // chip body and a tap on its close icon both reach the same listener.
            ButterKnife.bind(this, itemView);
            filterChip.setOnCloseIconClickListener(listener);
            filterChip.setOnClickListener(listener);
        }
    }
}
