/*
 * Binds a CompareSpec into a cell with two name and value pairs, taken from specifications 0 and
 * 1, and fades in both value views on every bind. ThreeColumnSpecAdapter extends this class and
 * overrides both of its view methods.
 */
package app.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments2.NavigationMenuMapper;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.data.rest.model.CompareSpec;

/**
 * Adapter to show two {@link TextView}s, one for the label of the spec,
 * and the other for its value. Used in a two grid column recycler view
 * {@link CompareSpecAdapter}.
 */
public class TwoColumnSpecAdapter extends CompareBaseAdapter {

    public TwoColumnSpecAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_compare_two_column_specification, parent, false);
        return new TwoColumnViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(List<CompareSpec> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        // The holder must come from this class's createViewHolder, since the cast fails for any
        // other holder type.
        TwoColumnViewHolder vh = (TwoColumnViewHolder) holder;
        CompareSpec compareSpec = items.get(position);

        // Only indexes 0 and 1 are read, so any further specifications in the CompareSpec are not
        // shown by this cell.
        vh.titleFirst.setText(compareSpec.getSpecification(0).getName());
        vh.valueFirst.setText(NavigationMenuMapper.map(compareSpec.getSpecification(0), this.resources));

        vh.titleSecond.setText(compareSpec.getSpecification(1).getName());
        // Binding runs each time a cell is bound or rebound, so the fade-in replays whenever a
        // recycled cell scrolls back into view.
        vh.valueSecond.setText(NavigationMenuMapper.map(compareSpec.getSpecification(1), this.resources));

        // Animate both value views.
        animateViews(vh.valueFirst, vh.valueSecond);
    }

    /**
     * The fields pair up by index: titleFirst and valueFirst show specification 0, and the Second
     * fields show specification 1.
     */
    class TwoColumnViewHolder extends RecyclerView.ViewHolder {
        TextView titleFirst;
        TextView titleSecond;
        TextView valueFirst;
        TextView valueSecond;

        TwoColumnViewHolder(View view) {
            super(view);

            titleFirst = view.findViewById(R.id.specification_title_first);
            titleSecond = view.findViewById(R.id.specification_title_second);
            valueFirst = view.findViewById(R.id.specification_value_first);
            valueSecond = view.findViewById(R.id.specification_value_second);
        }
    }
}
