/*
 * Shows a single row with a text string and a visit button; CategoriesCatspanAdapter sets that
 * string to the shop name. The row exists only while the stored text is non-empty. setExtraInfo
 * changes the text and hasExtraInfo reports whether it is set.
 */
package app.categories.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import app.adapter.AdapterDelegate;

import vallarel.sdk.domain.entities.RootObject;

/**
 * When extra information exists about category listing, it
 * will appear as the first section list item.
 * This  Class provides all the needed views for the extra info item
 */

public class ExtraInfoAdapter<T extends RootObject> extends AdapterDelegate<T> {

    static class ExtraInfoViewHolder extends RecyclerView.ViewHolder {

        ImageButton visitButton;
        TextView extraInfoText;

        ExtraInfoViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            visitButton = (ImageButton) itemView.findViewById(R.id.visit);
            extraInfoText = (TextView) itemView.findViewById(R.id.extra_info);
            // The button and the whole row share one listener, so the listener must tell them
            // apart by the clicked view.
            visitButton.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Null or empty means no row is shown.
     */
    private String extraInfo;

    public ExtraInfoAdapter(Context context, LayoutInflater inflater, View.OnClickListener clickListener) {
        super(context, inflater, clickListener, null);
    }

    @Override
    public boolean isForViewType(List<T> items, int position) {
        // Only position 0 matches, and only while text is stored.
        return position == 0 && hasExtraInfo();
    }

    public boolean hasExtraInfo() {
        return !TextUtils.isEmpty(this.extraInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ExtraInfoViewHolder(inflater.inflate(R.layout.cell_extra_info_listview, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        ExtraInfoViewHolder viewHolder = (ExtraInfoViewHolder) holder;
        // Binding ignores the item list and position; every extra-info row shows the stored text.
        viewHolder.extraInfoText.setText(extraInfo);
    }

    public void setExtraInfo(String extraInfoContent) {
        // This only stores the text and does not refresh the list, so callers must update it
        // themselves.
        extraInfo = extraInfoContent;
    }
}
