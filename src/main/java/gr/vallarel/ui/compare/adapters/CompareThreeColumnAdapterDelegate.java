/*
 * Shows one compared specification across three columns, each with a name and a formatted value.
 * Everything except the cell layout, the holder and the binding comes from the two-column
 * delegate. onCreateViewHolder inflates the three-column layout. onBindViewHolder reads specs 0, 1
 * and 2 of the CompareSpec and formats each value with SpecValueFormatter and the delegate's
 * resources.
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

import gr.vallarel.ui.sku.SpecValueFormatter;
import gr.vallarel.utils.CompareSpec;

import java.util.List;

public class CompareThreeColumnAdapterDelegate extends CompareTwoColumnAdapterDelegate {

    public CompareThreeColumnAdapterDelegate(final Context context,
                                             final LayoutInflater inflater) {
        super(context, inflater);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CompareThreeSpecificationViewHolder(inflater.inflate(R.layout.cell_compare_three_column_specification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<CompareSpec> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        CompareThreeSpecificationViewHolder compareSpecificationViewHolder = (CompareThreeSpecificationViewHolder) holder;
        // This CompareSpec must supply three specs, since indexes 0 to 2 are read here without
        // checking the count.
        final CompareSpec compareSpec = items.get(position);

        compareSpecificationViewHolder.titleFirst.setText(compareSpec.getSpec(0).getName());
        compareSpecificationViewHolder.valueFirst.setText(SpecValueFormatter.format(compareSpec.getSpec(0), resources));
        compareSpecificationViewHolder.titleSecond.setText(compareSpec.getSpec(1).getName());
        compareSpecificationViewHolder.valueSecond.setText(SpecValueFormatter.format(compareSpec.getSpec(1), resources));
        compareSpecificationViewHolder.titleThird.setText(compareSpec.getSpec(2).getName());
        compareSpecificationViewHolder.valueThird.setText(SpecValueFormatter.format(compareSpec.getSpec(2), resources));
        // Only the third value view is passed to applyValueStyle, whereas the two-column bind
        // passes the first and second values.
        applyValueStyle(compareSpecificationViewHolder.valueThird);
    }

    /**
     * The generated binding class sets these fields, so they must stay non-private.
     */
    class CompareThreeSpecificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.specification_title_first)
        TextView titleFirst;
        @BindView(R.id.specification_value_first)
        TextView valueFirst;

        @BindView(R.id.specification_title_second)
        TextView titleSecond;
        @BindView(R.id.specification_value_second)
        TextView valueSecond;

        @BindView(R.id.specification_title_third)
        TextView titleThird;
        @BindView(R.id.specification_value_third)
        TextView valueThird;

        CompareThreeSpecificationViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
