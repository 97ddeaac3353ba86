/*
 * Renders a filter group that reports filter type 105 as a cell holding a horizontal list of its
 * distance options. One EventSender, tagged with this class's simple name, is created with the
 * adapter and handed to every nested DistanceFilterAdapter, so selections in any bound cell go out
 * through the same sender.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.data.rest.model.FilterGroup;

import app.broadcast.EventSender;
import app.broadcast.BroadcastRegistry;

public class DistanceSettingsAdapter extends AdapterDelegate<FilterGroup> {

    private final EventSender broadcaster;

    public DistanceSettingsAdapter(final Context context,
                                   final LayoutInflater inflater,
                                   final View.OnClickListener clickListener,
                                   final BroadcastRegistry broadcasterFactory) {

        super(context, inflater, clickListener, null);
        broadcaster = new EventSender(
                broadcasterFactory, DistanceSettingsAdapter.class.getSimpleName());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DistanceSettingsHolder(
                inflater.inflate(R.layout.cell_blp_settings_distance, parent, false));
    }

    @Override
    public boolean isForViewType(List<FilterGroup> items, int position) {
        // Other groups fall through to other delegates, such as KeyValueSettingsAdapter, which
        // takes type 106.
        return items.get(position).isFilterType105();
    }

    @Override
    protected void onBindViewHolder(List<FilterGroup> items, int position, RecyclerView.ViewHolder view, List<Object> payloads) {
        DistanceSettingsHolder vh = (DistanceSettingsHolder) view;
        FilterGroup group = items.get(position);

        // Each bind builds a new nested adapter and layout manager, so a recycled cell drops the
        // previous group's adapter and its Applied state.
        DistanceFilterAdapter adapter = new DistanceFilterAdapter(context, inflater, group, broadcaster);
        vh.recycler.setAdapter(adapter);
        vh.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    static class DistanceSettingsHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;

        DistanceSettingsHolder(View rootView) {
            super(rootView);
            recycler = rootView.findViewById(R.id.blp_distance_recycler);
        }
    }
}
