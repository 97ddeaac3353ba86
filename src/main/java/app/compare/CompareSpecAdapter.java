package app.compare;

import android.content.Context;
import android.view.LayoutInflater;

import app.adapter.SectionedItemAdapter;

import com.niobiumlabs.android.apps.vallarel.R;

import vallarel.sdk.data.rest.model.CompareSpec;

/**
 * Adapter for compared specifications. Registers one delegate per column layout
 * and picks it from the number of items per screen.
 */
public class CompareSpecAdapter extends SectionedItemAdapter<CompareSpec> {

    /**
     * View type ids for the two delegates; they must stay distinct.
     */
    public static final int TWO_GRID_COLUMN_SPEC = 101;
    public static final int THREE_COLUMN_SPEC = 102;
    private final int columnCount;

    /**
     * Retrieve the number of grid columns from resources and
     * register the delegates for the two and three column layouts.
     */
    public CompareSpecAdapter(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater, null);
        // Read once, so every row in this adapter uses the same layout.
        this.columnCount = context.getResources().getInteger(R.integer.compare_items_per_screen);
        delegates.addDelegate(TWO_GRID_COLUMN_SPEC, new TwoColumnSpecAdapter(this.context, inflater));
        delegates.addDelegate(THREE_COLUMN_SPEC, new ThreeColumnSpecAdapter(this.context, inflater));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 2 or fewer items per screen chooses two columns,
        // anything more chooses three.
        return this.columnCount <= 2 ? TWO_GRID_COLUMN_SPEC : THREE_COLUMN_SPEC;
    }
}
