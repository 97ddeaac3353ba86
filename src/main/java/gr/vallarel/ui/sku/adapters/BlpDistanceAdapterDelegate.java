/*
 * Handles the rows of a filter-group list whose group reports isFilterType105 and draws each one
 * as a horizontal list of distance options. Each bind builds a new BlpDistanceAdapter for that
 * row's group, so the selection shown always comes from the group's selectedFilters. All of those
 * adapters send their changes through the one BroadcastSender created here.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.common.broadcast.BroadcastSender;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.model.FilterGroup;

public class BlpDistanceAdapterDelegate extends BaseAdapterDelegate<FilterGroup> {
    private final BroadcastSender broadcastSender;

    public BlpDistanceAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener,
                                      ComponentProvider componentProvider) {
        // The click listener goes to the base class, but the distance cells handle their own
        // clicks inside BlpDistanceAdapter.
        super(context, inflater, listener, null);
        // Tagged with this class's simple name and shared by every distance adapter this delegate
        // creates.
        this.broadcastSender = new BroadcastSender(componentProvider, BlpDistanceAdapterDelegate.class.getSimpleName());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BlpSettingsDistanceViewHolder(inflater.inflate(R.layout.cell_blp_settings_distance, parent, false));
    }

    @Override
    public boolean isForViewType(List<FilterGroup> data, int position) {
        // Claims a row only when the group at that position reports filter type 105.
        return data.get(position).isFilterType105();
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> data, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        BlpSettingsDistanceViewHolder viewHolder = (BlpSettingsDistanceViewHolder) holder;
        FilterGroup filterGroup = data.get(position);

        // A fresh adapter is built on every bind, because a recycled row may now show a different
        // group.
        BlpDistanceAdapter blpDistanceAdapter = new BlpDistanceAdapter(context, inflater, filterGroup, broadcastSender);
        viewHolder.distancesRecyclerView.setAdapter(blpDistanceAdapter);
        // The layout is horizontal and not reversed, so the first filter sits at the start edge.
        viewHolder.distancesRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
    }

    static class BlpSettingsDistanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blp_distance_recycler)
        RecyclerView distancesRecyclerView;

        BlpSettingsDistanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
