/*
 * Shows one compared specification across two columns, each with a name and a formatted value. It
 * extends SpecAdapterDelegate and uses its inflater, resources and applyValueStyle. The
 * three-column delegate builds on this class and overrides both holder creation and binding.
 * Binding reads specs 0 and 1 of each CompareSpec and formats their values with
 * SpecValueFormatter.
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

public class CompareTwoColumnAdapterDelegate extends SpecAdapterDelegate {

    public CompareTwoColumnAdapterDelegate(final Context context,
                                           final LayoutInflater inflater) {
        super(context, inflater);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The layout must define the four specification IDs that the generated binding looks up.
        return new CompareTwoSpecificationViewHolder(inflater.inflate(R.layout.cell_compare_two_column_specification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<CompareSpec> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        CompareTwoSpecificationViewHolder compareSpecificationViewHolder = (CompareTwoSpecificationViewHolder) holder;
        // This CompareSpec must supply at least two specs, since indexes 0 and 1 are read without
        // checking the count.
        final CompareSpec compareSpec = items.get(position);

        compareSpecificationViewHolder.titleFirst.setText(compareSpec.getSpec(0).getName());
        compareSpecificationViewHolder.valueFirst.setText(SpecValueFormatter.format(compareSpec.getSpec(0), resources));
        compareSpecificationViewHolder.titleSecond.setText(compareSpec.getSpec(1).getName());
        compareSpecificationViewHolder.valueSecond.setText(SpecValueFormatter.format(compareSpec.getSpec(1), resources));
        // Both value views are passed, so the first and second values are styled together.
        applyValueStyle(compareSpecificationViewHolder.valueFirst, compareSpecificationViewHolder.valueSecond);
    }

    /**
     * This is an inner, non-static holder, and its package-private fields are filled by the
     * generated binding class.
     */
    class CompareTwoSpecificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.specification_title_first)
        TextView titleFirst;
        @BindView(R.id.specification_value_first)
        TextView valueFirst;

        @BindView(R.id.specification_title_second)
        TextView titleSecond;
        @BindView(R.id.specification_value_second)
        TextView valueSecond;

        CompareTwoSpecificationViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
