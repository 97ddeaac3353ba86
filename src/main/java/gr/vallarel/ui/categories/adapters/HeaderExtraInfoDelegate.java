/*
 * Supplies an optional header cell for a list of any RootObject type. It claims only position 0,
 * and only while a non-empty extra-info text is set. It shows that text rather than anything from
 * the items. The text is state set from outside through setExtraInfo, and both isForViewType and
 * onBindViewHolder read it.
 */
package gr.vallarel.ui.categories.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public class HeaderExtraInfoDelegate<T extends RootObject> extends BaseAdapterDelegate<T> {

    /**
     * Null or empty means no header: hasExtraInfo then returns false and isForViewType never
     * matches.
     */
    private String extraInfoText;

    public HeaderExtraInfoDelegate(Context context, LayoutInflater inflater,
                                   View.OnClickListener clickListener) {

        super(context, inflater, clickListener, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.cell_extra_info_listview, parent, false);
        return new HeaderExtraInfoViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(List<T> items,
                                 int position,
                                 RecyclerView.ViewHolder holder,
                                 List<Object> payload) {

        ((HeaderExtraInfoViewHolder) holder).extraInfo.setText(extraInfoText);
    }

    @Override
    public boolean isForViewType(List<T> items, int position) {
        // Example: with some text set, position 0 matches and position 1 does not. With null or ""
        // text, position 0 does not match either, so the items' own delegates take it.
        return position == 0 && hasExtraInfo();
    }

    public boolean hasExtraInfo() {
        return !TextUtils.isEmpty(extraInfoText);
    }

    public void setExtraInfo(String extraInfoText) {
        this.extraInfoText = extraInfoText;
    }

    static class HeaderExtraInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.visit)
        ImageButton visit;
        @BindView(R.id.extra_info)
        TextView extraInfo;

        HeaderExtraInfoViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The visit button and the whole row share one listener, so that listener receives
            // either view and can tell them apart by id.
            visit.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);
        }
    }
}
