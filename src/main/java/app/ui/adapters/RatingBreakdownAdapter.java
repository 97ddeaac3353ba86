/*
 * Binds one rating-breakdown row per star level: a star bar, a percentage bar and a formatted
 * review count. Every row's count text gets a minimum width equal to the measured width of the
 * total-review label built in the constructor. That label is measured on the first bind and reused
 * afterwards, so every count text is at least as wide as that label.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

import vallarel.sdk.domain.entities.rating.SkuRatingBreakdown;

public class RatingBreakdownAdapter extends AdapterDelegate<SkuRatingBreakdown> {
    /**
     * Null until the first bind measures the label. After that the cached value is returned even
     * if a later row uses another typeface or text size.
     */
    private Integer cachedWidth;
    private final String countLabel;


    public RatingBreakdownAdapter(final Context context,
                                  final LayoutInflater inflater,
                                  final View.OnClickListener clickListener,
                                  final int reviewCount) {

        super(context, inflater, clickListener, null);
        // Formatted with the total review count passed in, through the same string resource that
        // each row uses for its own count.
        countLabel = getFormattedString(R.string.sku_tab_reviews_review_count, reviewCount);
    }

    private int measureCountWidth(Typeface typeface, float textSize) {
        if (cachedWidth == null) {
            Paint paint = new Paint();
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            // Paint.measureText returns a float width in pixels, which is truncated here to an
            // int.
            cachedWidth = (int) paint.measureText(countLabel);
        }
        return cachedWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BreakdownHolder(inflater.inflate(R.layout.cell_sku_rating_breakdown, parent, false));
    }

    @Override
    public void onBindViewHolder(List<SkuRatingBreakdown> items, int position, RecyclerView.ViewHolder view, List<Object> payloads) {
        BreakdownHolder breakdownHolder = (BreakdownHolder) view;

        SkuRatingBreakdown breakdown = items.get(position);
        breakdownHolder.starBar.setRating(breakdown.getStar());
        breakdownHolder.progressBar.setProgress(breakdown.getPercentage());

        // cache the min width of the count_text, so it is not measured for every breakdown instance
        breakdownHolder.countText.setMinWidth(
                measureCountWidth(breakdownHolder.countText.getTypeface(), breakdownHolder.countText.getTextSize()));
        breakdownHolder.countText.setText(getFormattedString(R.string.sku_tab_reviews_review_count, breakdown.getCount()));
    }

    static class BreakdownHolder extends RecyclerView.ViewHolder {
        TextView countText;
        RatingBar starBar;
        ProgressBar progressBar;

        BreakdownHolder(View rootView) {
            super(rootView);
            starBar = rootView.findViewById(R.id.rating_breakdown_star);
            progressBar = rootView.findViewById(R.id.rating_breakdown_progress_bar);
            countText = rootView.findViewById(R.id.rating_breakdown_count);
        }
    }
}
