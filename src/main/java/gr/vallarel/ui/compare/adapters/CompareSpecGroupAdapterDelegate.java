/*
 * Renders a group of compared specifications as a cell with a title and an inner list. Each bind
 * builds a new CompareSpecAdapter for the group's specs and attaches it to the holder's nested
 * RecyclerView. That RecyclerView's layout manager is set once, when the holder is created. The
 * title comes from the group's first spec.
 */
package gr.vallarel.ui.compare.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.CompareGroupSpec;
import gr.vallarel.utils.CompareSpec;
import gr.vallarel.utils.ViewUtils;

import java.util.List;

public class CompareSpecGroupAdapterDelegate extends BaseAdapterDelegate<CompareGroupSpec> {

    public CompareSpecGroupAdapterDelegate(final Context context,
                                           final LayoutInflater inflater,
                                           final View.OnClickListener listener) {
        super(context, inflater, listener, null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CompareSpecificationGroupViewHolder(inflater.inflate(R.layout.cell_compare_specification_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<CompareGroupSpec> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        CompareSpecificationGroupViewHolder compareSpecificationViewHolder = (CompareSpecificationGroupViewHolder) holder;
        final CompareGroupSpec compareGroupSpec = items.get(position);
        final List<CompareSpec> compareSpecList = compareGroupSpec.getSpecs();

        // getGroupSpecs must hold at least one entry, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        compareSpecificationViewHolder.title.setText(compareGroupSpec.getGroupSpecs().get(0).getName());

        final AbstractRecyclerViewAdapter<CompareSpec> adapter;

        // Because each bind creates a new adapter, a recycled holder never shows the previous
        // group's rows; the old adapter is simply replaced.
        adapter = new CompareSpecAdapter(context, inflater);

        adapter.setItems(compareSpecList);
        compareSpecificationViewHolder.list.setAdapter(adapter);
    }

    /**
     * This is an inner, non-static class so its constructor can reach the outer delegate's
     * context.
     */
    class CompareSpecificationGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.specification_group_title)
        TextView title;
        @BindView(R.id.specification_list)
        RecyclerView list;

        CompareSpecificationGroupViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Turning nested scrolling off stops the inner list from handling scrolls separately
            // from the list that contains it.
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(ViewUtils.createLinearLayoutManager(CompareSpecGroupAdapterDelegate.this.context, true, 6, 1, false));
        }
    }
}
