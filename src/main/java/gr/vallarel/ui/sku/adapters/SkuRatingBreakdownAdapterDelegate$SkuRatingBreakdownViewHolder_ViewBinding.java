/*
 * Binds the three views of one rating-breakdown row to the holder's fields, and clears them again.
 * The constructor looks up each view by id in the row view and fails if one is missing or has
 * another type. unbind sets the same fields back to null and may run only once per binding.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SkuRatingBreakdownAdapterDelegate$SkuRatingBreakdownViewHolder_ViewBinding implements Unbinder {
  private SkuRatingBreakdownAdapterDelegate.SkuRatingBreakdownViewHolder target;

  public SkuRatingBreakdownAdapterDelegate$SkuRatingBreakdownViewHolder_ViewBinding(SkuRatingBreakdownAdapterDelegate.SkuRatingBreakdownViewHolder target,
      View source) {
    this.target = target;

    target.ratingBreakdownStarCount = Utils.findRequiredViewAsType(source, R.id.rating_breakdown_star, "field 'ratingBreakdownStarCount'", RatingBar.class);
    target.ratingBreakdownProgress = Utils.findRequiredViewAsType(source, R.id.rating_breakdown_progress_bar, "field 'ratingBreakdownProgress'", ProgressBar.class);
    target.ratingBreakdownCount = Utils.findRequiredViewAsType(source, R.id.rating_breakdown_count, "field 'ratingBreakdownCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SkuRatingBreakdownAdapterDelegate.SkuRatingBreakdownViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBreakdownStarCount = null;
    target.ratingBreakdownProgress = null;
    target.ratingBreakdownCount = null;
  }
}
