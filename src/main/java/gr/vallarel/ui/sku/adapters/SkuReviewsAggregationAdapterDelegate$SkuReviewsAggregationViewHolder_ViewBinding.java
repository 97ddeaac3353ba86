/*
 * Attaches the answer label and rating bar of one review-aggregation row to its holder. Each is
 * looked up by id in the row view, and the lookup fails if a view is missing or has another type.
 * unbind clears both fields and throws if it is called again.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SkuReviewsAggregationAdapterDelegate$SkuReviewsAggregationViewHolder_ViewBinding implements Unbinder {
  private SkuReviewsAggregationAdapterDelegate.SkuReviewsAggregationViewHolder target;

  public SkuReviewsAggregationAdapterDelegate$SkuReviewsAggregationViewHolder_ViewBinding(
      SkuReviewsAggregationAdapterDelegate.SkuReviewsAggregationViewHolder target, View source) {
    this.target = target;

    target.answerText = Utils.findRequiredViewAsType(source, R.id.sku_review_aggregation_answer, "field 'answerText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.sku_review_aggregation_answer_rating, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    SkuReviewsAggregationAdapterDelegate.SkuReviewsAggregationViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerText = null;
    target.ratingBar = null;
  }
}
