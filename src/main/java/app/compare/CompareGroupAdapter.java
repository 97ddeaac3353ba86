/*
 * Binds each group of compared specifications to a cell holding a title and a nested list. Every
 * bind builds a fresh CompareSpecAdapter filled with that group's specs and sets it on the cell's
 * inner RecyclerView.
 */
package app.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.ItemListAdapter;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.List;

import vallarel.sdk.data.rest.model.CompareGroupSpec;
import vallarel.sdk.data.rest.model.CompareSpec;

/**
 * Adapter delegate for groups of compared specifications; each group
 * shows its title and a nested list of its specs.
 */
public class CompareGroupAdapter extends AdapterDelegate<CompareGroupSpec> {

    public CompareGroupAdapter(Context context, LayoutInflater inflater,
            View.OnClickListener clickListener) {
        super(context, inflater, clickListener, null);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_compare_specification_group, parent, false);
        return new GroupViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(List<CompareGroupSpec> items, int position,
                                 RecyclerView.ViewHolder holder, List<Object> payloads) {
        GroupViewHolder vh = (GroupViewHolder) holder;
        CompareGroupSpec group = items.get(position);

        // The title is read from the first entry of getSpecificationGroups, so each bound group
        // needs at least one specification group or get(0) throws IndexOutOfBoundsException.
        vh.titleView.setText(group.getSpecificationGroups().get(0).getName());

        // A new adapter is made on each bind, so a recycled holder never keeps the specs of the
        // group it showed before.
        ItemListAdapter<CompareSpec> adapter = new CompareSpecAdapter(context, inflater);
        adapter.addItems(group.getCompareSpecs());
        vh.specsList.setAdapter(adapter);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView specsList;

        GroupViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.specification_group_title);
            specsList = view.findViewById(R.id.specification_list);
            // With nested scrolling off, the inner list does not take part in nested scroll
            // handling, and scrolling is left to the outer list.
            specsList.setNestedScrollingEnabled(false);
            // context is the outer adapter's field, which is why GroupViewHolder is an inner class
            // rather than a static one.
            specsList.setLayoutManager(
                ViewUtils.createLinearLayoutManager(context, true, 6, 1, false));
        }
    }
}
