/*
 * Adapter delegate that turns LocationAddressWrapper items into address-suggestion cells with a
 * title and an optional subtitle. createViewHolder inflates the cell and builds a view holder
 * whose two text views are bound through ButterKnife and whose root view gets the listener passed
 * to the constructor. bindViewHolder fills those views for one position and stores the item on the
 * root view, so a click handler can read it back from the clicked view.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.ui.sku.blp.LocationAddressWrapper;

import java.util.List;

public class LocationAddressWrapperAdapterDelegate extends BaseAdapterDelegate<LocationAddressWrapper> {

    public LocationAddressWrapperAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener) {
        // The same click listener is shared by every cell this delegate creates.
        super(context, inflater, listener, null);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        // The cell is inflated against the parent for layout params but not attached, because the
        // RecyclerView adds it itself.
        final View sectionLayout = inflater.inflate(R.layout.cell_blp_address_suggestion, parent, false);

        return new LocationAddressWrapperViewHolder(sectionLayout, listener);
    }

    @Override
    protected void bindViewHolder(List<LocationAddressWrapper> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final LocationAddressWrapperViewHolder h = (LocationAddressWrapperViewHolder) holder;
        final LocationAddressWrapper item = items.get(position);

        h.suggestionTitle.setText(item.getTitle());
        h.suggestionSubtitle.setText(item.getSubtitle());
        // TextUtils.isEmpty treats null and "" alike, so a missing subtitle collapses its row with
        // GONE instead of leaving a blank line.
        h.suggestionSubtitle.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        // The tag is overwritten on every bind, so when a recycled cell is clicked, the tag holds
        // the item currently shown rather than an older one.
        h.itemView.setTag(item);
    }

    static class LocationAddressWrapperViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggestion_cell_title) TextView suggestionTitle;
        @BindView(R.id.suggestion_cell_subtitle) TextView suggestionSubtitle;

        public LocationAddressWrapperViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder, not per bind; the item it needs comes from
            // the view tag set in bindViewHolder.
            itemView.setOnClickListener(listener);
        }
    }
}
