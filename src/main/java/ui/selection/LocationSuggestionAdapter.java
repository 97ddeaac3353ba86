/*
 * Delegate for address suggestion rows. Each row shows a street line as its title and a city line
 * as its subtitle, and carries its LocationAddressWrapper as the row tag. The shared click
 * listener, attached once per holder, reads that tag to tell which suggestion was picked.
 */
package ui.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.sku.blp.LocationAddressWrapper;

import java.util.List;

import app.adapter.AdapterDelegate;

public class LocationSuggestionAdapter extends AdapterDelegate<LocationAddressWrapper> {
    public LocationSuggestionAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener, null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_blp_address_suggestion, parent, false);
        // The listener is attached at creation rather than on each bind, so a recycled holder
        // keeps it.
        return new SuggestionViewHolder(view, this.clickListener);
    }

    @Override
    protected void onBindViewHolder(List<LocationAddressWrapper> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SuggestionViewHolder suggestionHolder = (SuggestionViewHolder) holder;
        LocationAddressWrapper addr = items.get(position);

        suggestionHolder.title.setText(addr.getStreetLine());
        suggestionHolder.subtitle.setText(addr.getCityLine());
        // An empty or null city line hides the subtitle. Both states are set on every bind, so a
        // recycled row shows the subtitle again when the next item has one.
        suggestionHolder.subtitle.setVisibility(TextUtils.isEmpty(addr.getCityLine()) ? View.GONE : View.VISIBLE);
        // Set on every bind so the tag always matches the current item of a recycled holder.
        suggestionHolder.itemView.setTag(addr);
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;

        public SuggestionViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.suggestion_cell_title);
            subtitle = (TextView) itemView.findViewById(R.id.suggestion_cell_subtitle);

            itemView.setOnClickListener(clickListener);
        }
    }
}
