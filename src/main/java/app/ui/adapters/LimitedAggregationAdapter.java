/*
 * Caps the sectioned aggregation list at four cells: 2 items give 2 cells, 3 give 3, and 10 give
 * 4.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.SectionedItemAdapter;

import vallarel.sdk.domain.entities.review.SkuReviewsAggregation;

public class LimitedAggregationAdapter extends SectionedItemAdapter<SkuReviewsAggregation> {

    public LimitedAggregationAdapter(Context context, LayoutInflater inflater,
                                     View.OnClickListener clickListener) {

        super(context, inflater, clickListener);
    }

    /**
     * Any count above 3 becomes exactly 4, so the fourth position is still shown.
     */
    @Override
    public int getItemCount() {
        // shows at most four cells
        return super.getItemCount() > 3 ? 4 : super.getItemCount();
    }
}
