/*
 * Shows each review-aggregation entry as a label and a dashed rating bar, tinted green, orange or
 * red by the entry's verdict. The three dash drawables are loaded once, in the constructor. Each
 * bind gives the bar its own mutable copy, so bars don't share drawable state. Unless showAll is
 * set, the delegate claims only the first three positions.
 */
package gr.vallarel.ui.sku.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;

import vallarel.sdk.model.SkuReviewsAggregation;

public class SkuReviewsAggregationAdapterDelegate extends BaseAdapterDelegate<SkuReviewsAggregation> {

  static class SkuReviewsAggregationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.sku_review_aggregation_answer) TextView answerText;
    @BindView(R.id.sku_review_aggregation_answer_rating) RatingBar ratingBar;

    SkuReviewsAggregationViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  private final int dashPercent;
  private final Drawable greenDashDrawable;
  private final Drawable orangeDashDrawable;
  private final Drawable redDashDrawable;
  /**
   * When true, isForPosition accepts every position; the nested list passes true so that its inner
   * items all match.
   */
  private final boolean showAll;

  public SkuReviewsAggregationAdapterDelegate(Context context, LayoutInflater inflater, boolean showAll) {
    super(context, inflater, null, null);
    // Score span of one dash. With 5 dashes this is 100 / 5 = 20. The division is integer, so 3
    // dashes give 33.
    dashPercent = 100 / getInteger(R.integer.rating_bar_dashes_number);
    greenDashDrawable = ContextCompat.getDrawable(this.context, R.drawable.rating_bar_dash_green);
    orangeDashDrawable = ContextCompat.getDrawable(this.context, R.drawable.rating_bar_dash_orange);
    redDashDrawable = ContextCompat.getDrawable(this.context, R.drawable.rating_bar_dash_red);
    this.showAll = showAll;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new SkuReviewsAggregationViewHolder(inflater.inflate(R.layout.cell_sku_reviews_aggregation, parent, false));
  }

  @Override
  public boolean isForPosition(List<SkuReviewsAggregation> items, int position) {
    // Positions 0, 1 and 2 always match; for position 3 and later, only showAll decides.
    return showAll || position < 3;
  }

  @Override
  public void onBindViewHolder(List<SkuReviewsAggregation> items, int position, RecyclerView.ViewHolder holder,
                               List<Object> metadata) {
    SkuReviewsAggregationViewHolder viewHolder = (SkuReviewsAggregationViewHolder) holder;

    SkuReviewsAggregation entry = items.get(position);

    viewHolder.answerText.setText(entry.label);

    // If an entry matches none of the three checks, the bar keeps the drawable it already has.
    if (entry.isGood()) {
      viewHolder.ratingBar.setProgressDrawable(copyOf(greenDashDrawable));
    } else if (entry.isSoSo()) {
      viewHolder.ratingBar.setProgressDrawable(copyOf(orangeDashDrawable));
    } else if (entry.isBad()) {
      viewHolder.ratingBar.setProgressDrawable(copyOf(redDashDrawable));
    }
    // Turns the score into a number of dashes: a score of 70 with 20 per dash gives a rating of
    // 3.5.
    float value = (float) entry.score / dashPercent;
    viewHolder.ratingBar.setRating(value);
  }

  // Each bar needs its own instance, since the drawable's level holds that bar's progress.
  private Drawable copyOf(Drawable drawable) {
    return drawable.getConstantState().newDrawable(context.getResources()).mutate();
  }
}
