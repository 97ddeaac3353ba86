/*
 * Shows one row for each star level of a product's rating breakdown: a star bar, a progress bar
 * for that level's share, and that level's review count. The total review count is formatted once,
 * in the constructor. On the first bind its text width is measured and cached. Every row's count
 * then uses that width as its minimum width, so the counts line up from row to row.
 */
package gr.vallarel.ui.sku.adapters;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.model.SkuRatingBreakdown;

public class SkuRatingBreakdownAdapterDelegate extends BaseAdapterDelegate<SkuRatingBreakdown> {

  static class SkuRatingBreakdownViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rating_breakdown_star) RatingBar ratingBreakdownStarCount;
    @BindView(R.id.rating_breakdown_progress_bar) ProgressBar ratingBreakdownProgress;
    @BindView(R.id.rating_breakdown_count) TextView ratingBreakdownCount;

    SkuRatingBreakdownViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  private final String reviewCountLabel;
  /**
   * Null until the first bind. After that it holds the width measured with the first bound row's
   * typeface and size, because later calls ignore their arguments.
   */
  private Integer cachedCountWidth;

  public SkuRatingBreakdownAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener clickListener, int ratingCount) {
    super(context, inflater, clickListener, null);
    // The label for the total is the text whose width sets each row's minimum.
    this.reviewCountLabel = getString(R.string.sku_tab_reviews_review_count, ratingCount);
  }

  // Width of the label for the total count, measured once so every row's count gets the same minimum width.
  private int measureCountWidth(Typeface typeface, float textSize) {
    if (cachedCountWidth == null) {
      Paint p = new Paint();
      p.setTypeface(typeface);
      p.setTextSize(textSize);

      // measureText returns a float and the cast drops the fraction, so 57.8 px becomes 57.
      cachedCountWidth = (int) p.measureText(reviewCountLabel);
    }

    return cachedCountWidth;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new SkuRatingBreakdownViewHolder(inflater.inflate(R.layout.cell_sku_rating_breakdown, parent, false));
  }

  @Override
  public void onBindViewHolder(List<SkuRatingBreakdown> items, int position, RecyclerView.ViewHolder holder, List<Object> metadata) {
    SkuRatingBreakdownViewHolder viewHolder = (SkuRatingBreakdownViewHolder) holder;

    SkuRatingBreakdown rating = items.get(position);
    viewHolder.ratingBreakdownStarCount.setRating(rating.star);
    // percentage is used as the progress value without any scaling.
    viewHolder.ratingBreakdownProgress.setProgress(rating.percentage);
    // Gives a short count such as 12 the same minimum width as the total's label.
    viewHolder.ratingBreakdownCount.setMinWidth(measureCountWidth(viewHolder.ratingBreakdownCount.getTypeface(), viewHolder.ratingBreakdownCount.getTextSize()));
    viewHolder.ratingBreakdownCount.setText(getString(R.string.sku_tab_reviews_review_count, rating.count));
  }

}
