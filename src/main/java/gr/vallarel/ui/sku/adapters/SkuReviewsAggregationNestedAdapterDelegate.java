/*
 * Renders a cell, for positions from 3 on, that holds a "more" toggle and a nested list. The list
 * opens and closes with a vertical scale animation. Each bind builds a new inner adapter over
 * items 3 to the end. That adapter reuses SkuReviewsAggregationAdapterDelegate with showAll set to
 * true. Tapping the toggle logs an analytics event, flips the list's visibility, label and arrow,
 * and stores the new state in the delegate-wide expanded flag. The next bind reads that flag to
 * restore the open or closed state.
 */
package gr.vallarel.ui.sku.adapters;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.analytics.TrackingEvent;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.utils.ThemeUtils;

import java.util.List;

import vallarel.sdk.model.SkuReviewsAggregation;

public class SkuReviewsAggregationNestedAdapterDelegate extends BaseAdapterDelegate<SkuReviewsAggregation> {

  /**
   * Not static, because it reads the outer delegate's animators, tracker, arrow ids and expanded
   * flag.
   */
  class SkuReviewsAggregationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rating_aggregation_container) LinearLayout container;
    @BindView(R.id.rating_aggregation_more_container) RelativeLayout moreContainer;
    @BindView(R.id.rating_aggregation_more_text) TextView moreText;
    @BindView(R.id.rating_aggregation_list_nested) RecyclerView recyclerView;

    SkuReviewsAggregationViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      // The layout may define no transition; in that case the list shows and hides without
      // animation.
      LayoutTransition transition = container.getLayoutTransition();
      if (transition != null) {
        // Keeps the animation inside the container instead of also animating its parent views.
        transition.setAnimateParentHierarchy(false);

        transition.setDuration(200);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        // Every holder shares the same two target-less animators; LayoutTransition copies them and
        // points each copy at the child view that changes.
        transition.setAnimator(LayoutTransition.APPEARING, expandAnimator);
        transition.setAnimator(LayoutTransition.DISAPPEARING, collapseAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, expandAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, collapseAnimator);
      }

      // Each holder has its own listener, but they all update the same expanded flag.
      moreContainer.setOnClickListener(view -> toggleMoreList(view));
    }

    private void toggleMoreList(View view) {
      boolean isMoreVisible = recyclerView.getVisibility() == View.VISIBLE;
      // The label comes from the state before the toggle: an open list logs "hide", a closed one
      // logs "show".
      tracker.logEvent(
          new TrackingEvent("more_info_click", "sku", "reviews/aggregation/visibility", isMoreVisible ? "hide" : "show"));

      recyclerView.setVisibility(isMoreVisible ? View.GONE : View.VISIBLE);
      moreText.setText(isMoreVisible ? R.string.sku_reviews_aggregation_more : R.string.sku_reviews_aggregation_less);
      moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
          isMoreVisible ? moreArrowResId : lessArrowResId, 0);
      // Read back from the view after the change, so expanded matches what is shown. There is one
      // flag for the whole delegate, not one per holder.
      expanded = recyclerView.getVisibility() == View.VISIBLE;
    }
  }

  /**
   * Scale from zero to full height and back. They are created with no target so that all holders
   * can share them.
   */
  private final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(null, "scaleY", 0F, 1F);
  private final ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(null, "scaleY", 1F, 0F);
  private final AnalyticsLogger tracker;
  private final int moreArrowResId = R.drawable.rating_aggregation_more_arrow;
  private final int lessArrowResId = R.drawable.icn_sku_review_rating_aggregation_less_arrow;

  /**
   * Starts false, so the first bind shows the list as closed, with the "more" label and arrow.
   */
  private boolean expanded = false;

  public SkuReviewsAggregationNestedAdapterDelegate(Context context, LayoutInflater inflater, AnalyticsLogger tracker) {
    super(context, inflater, null, null);
    this.tracker = tracker;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new SkuReviewsAggregationViewHolder(
        inflater.inflate(R.layout.cell_sku_reviews_aggregation_nested, parent, false));
  }

  // Items from index 3 on are shown in a collapsible nested list.
  @Override
  public void onBindViewHolder(List<SkuReviewsAggregation> items, int position, RecyclerView.ViewHolder holder,
      List<Object> metadata) {
    final SkuReviewsAggregationViewHolder viewHolder = (SkuReviewsAggregationViewHolder) holder;

    int size = items.size();
    // Binding happens only for positions 3 and up, so size is at least 4. That makes size - 3 the
    // inner item count, at least 1; for example, 7 entries give 4.
    viewHolder.recyclerView.setLayoutManager(ThemeUtils.createLayoutManager(context, true, size - 3, 1));
    viewHolder.recyclerView.setHasFixedSize(true);
    // A new inner adapter is built on every bind. Its delegate gets showAll set to true, so
    // positions 0 to 2 of the sublist are accepted too.
    viewHolder.recyclerView.setAdapter(
        AdapterBuilder.Builder.create(context, null, SkuReviewsAggregation.class)
            .withDelegate((context, inflater, listener) -> new SkuReviewsAggregationAdapterDelegate(context, inflater, true))
            .withItems(items.subList(3, size))
            .build());

    // Restores the shared state, because a rebound or recycled cell would otherwise keep whatever
    // visibility and label its views last had.
    if (expanded) {
      viewHolder.recyclerView.setVisibility(View.VISIBLE);
      viewHolder.moreText.setText(R.string.sku_reviews_aggregation_less);
      viewHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, lessArrowResId, 0);
    } else {
      viewHolder.recyclerView.setVisibility(View.GONE);
      viewHolder.moreText.setText(R.string.sku_reviews_aggregation_more);
      viewHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, moreArrowResId, 0);
    }
  }

  @Override
  public boolean isForPosition(List<SkuReviewsAggregation> items, int position) {
    // Complements SkuReviewsAggregationAdapterDelegate without showAll, which takes positions 0 to
    // 2.
    return position >= 3;
  }
}
