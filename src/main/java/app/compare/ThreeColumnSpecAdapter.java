/*
 * Binds a CompareSpec into a cell with three name and value pairs, taken from specifications 0, 1
 * and 2. It reuses TwoColumnSpecAdapter's constructor, and through it the fade-in animation from
 * CompareBaseAdapter, but replaces both the inflation and the binding with its own layout and
 * holder.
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
 * Adapter to show three {@link TextView}s.
 * Used in a three grid column recycler view {@link CompareSpecAdapter}.
 */
public class ThreeColumnSpecAdapter extends TwoColumnSpecAdapter {

    public ThreeColumnSpecAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View cell = inflater.inflate(R.layout.cell_compare_three_column_specification, parent, false);
        return new ThreeColumnViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(List<CompareSpec> items, int position, RecyclerView.ViewHolder holder,
                                 List<Object> payloads) {
        // The cast relies on this class's createViewHolder having made the holder; a
        // TwoColumnViewHolder passed here would throw ClassCastException.
        ThreeColumnViewHolder vh = (ThreeColumnViewHolder) holder;
        CompareSpec compareSpec = items.get(position);

        // Indexes 0 to 2 are read, so each CompareSpec bound here must supply three
        // specifications.
        vh.titleFirst.setText(compareSpec.getSpecification(0).getName());
        vh.valueFirst.setText(NavigationMenuMapper.map(compareSpec.getSpecification(0), this.resources));

        vh.titleSecond.setText(compareSpec.getSpecification(1).getName());
        vh.valueSecond.setText(NavigationMenuMapper.map(compareSpec.getSpecification(1), this.resources));

        vh.titleThird.setText(compareSpec.getSpecification(2).getName());
        vh.valueThird.setText(NavigationMenuMapper.map(compareSpec.getSpecification(2), this.resources));

        // Only the third value fades in, whereas the two-column binding animates both values.
        // Every call restarts the same shared fadeInAnimation instance.
        animateViews(vh.valueThird);
    }

    class ThreeColumnViewHolder extends RecyclerView.ViewHolder {

        TextView titleFirst;
        TextView titleSecond;
        TextView valueFirst;
        TextView valueSecond;
        TextView titleThird;
        TextView valueThird;

        ThreeColumnViewHolder(View view) {
            super(view);

            titleFirst = view.findViewById(R.id.specification_title_first);
            titleSecond = view.findViewById(R.id.specification_title_second);
            valueFirst = view.findViewById(R.id.specification_value_first);
            valueSecond = view.findViewById(R.id.specification_value_second);
            titleThird = view.findViewById(R.id.specification_title_third);
            valueThird = view.findViewById(R.id.specification_value_third);
        }
    }
}
