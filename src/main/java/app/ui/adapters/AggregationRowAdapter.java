/*
 * Binds one review-aggregation entry per row: its label goes into a text view and its score drives
 * a dashed rating bar whose colour follows the entry's rating level. The dash drawables and the
 * score-to-rating divisor are built once per adapter, when the fields initialise, and every row
 * this adapter binds shares them. With showAll false it claims only the first three positions and
 * leaves later ones to ExpandableAggregationAdapter, which nests this adapter with showAll true
 * for the rest.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.domain.entities.review.SkuReviewsAggregation;

public class AggregationRowAdapter extends AdapterDelegate<SkuReviewsAggregation> {
    /**
     * Score points per dash: 100 split by the configured dash count, in integer division. For
     * example, 5 dashes give 20, so a score of 70 shows 3.5 on the bar.
     */
    private final int dashCount = 100 / getInteger(R.integer.rating_bar_dashes_number);
    private final Drawable greenDash = ContextCompat.getDrawable(context, R.drawable.rating_bar_dash_green);
    private final Drawable redDash = ContextCompat.getDrawable(context, R.drawable.rating_bar_dash_red);
    private final Drawable orangeDash = ContextCompat.getDrawable(context, R.drawable.rating_bar_dash_orange);

    private final boolean showAll;

    public AggregationRowAdapter(final Context context,
                                 final LayoutInflater inflater,
                                 final boolean showAll) {

        super(context, inflater, null, null);
        this.showAll = showAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AggregationRowHolder(inflater.inflate(R.layout.cell_sku_reviews_aggregation,
                        parent, false));
    }

    @Override
    public boolean isForViewType(List<SkuReviewsAggregation> items, int position) {
        // Positions 0 to 2 are always claimed; positions from 3 on are claimed only when showAll
        // is set, as it is in ExpandableAggregationAdapter's nested list.
        return showAll || position < 3;
    }

    @Override
    public void onBindViewHolder(List<SkuReviewsAggregation> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        AggregationRowHolder aggregationHolder = (AggregationRowHolder) holder;
        SkuReviewsAggregation aggregation = items.get(position);

        aggregationHolder.answerText.setText(aggregation.getLabel());

        // Any other rating level leaves the bar's progress drawable as it was.
        switch (aggregation.getRatingLevel()) {
            case GOOD: aggregationHolder.ratingBar.setProgressDrawable(greenDash); break;
            case NEUTRAL: aggregationHolder.ratingBar.setProgressDrawable(orangeDash); break;
            case BAD: aggregationHolder.ratingBar.setProgressDrawable(redDash); break;
            default: break;
        }

        float rating = (float) aggregation.getScore() / dashCount;
        aggregationHolder.ratingBar.setRating(rating);
    }

    static class AggregationRowHolder extends RecyclerView.ViewHolder {
        TextView answerText;
        RatingBar ratingBar;

        AggregationRowHolder(View rootView) {
            super(rootView);
            answerText = rootView.findViewById(R.id.sku_review_aggregation_answer);
            ratingBar = rootView.findViewById(R.id.sku_review_aggregation_answer_rating);
        }
    }
}
