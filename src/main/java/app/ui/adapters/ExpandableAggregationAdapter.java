/*
 * Turns every aggregation entry from the fourth on into one collapsible cell: a nested grid of
 * AggregationRowAdapter rows under a more/less toggle. The expanded flag lives on the adapter, not
 * the holder, so toggling in one cell decides how every later bind shows the nested list and its
 * toggle text and arrow. Visibility changes animate through the container's LayoutTransition,
 * which is given two scaleY animators that every holder shares.
 */
package app.ui.adapters;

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

import app.adapter.AdapterDelegate;
import app.adapter.SectionedItemAdapter;
import app.ui.AnalyticsEvent;
import app.ui.AnalyticsLogger;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.List;

import vallarel.sdk.domain.entities.review.SkuReviewsAggregation;

public class ExpandableAggregationAdapter extends AdapterDelegate<SkuReviewsAggregation> {
    private final int moreArrow = R.drawable.rating_aggregation_more_arrow;
    private final int lessArrow = R.drawable.icn_sku_review_rating_aggregation_less_arrow;
    /**
     * Shared by all holders. toggle writes it and onBindViewHolder reads it, so a rebind keeps the
     * state last chosen.
     */
    private boolean expanded;

    /**
     * Created without a target, because LayoutTransition supplies the view it animates. Expanding
     * grows scaleY from 0 to 1, and collapsing shrinks it from 1 to 0.
     */
    private final ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(null, "scaleY", 0f, 1f);
    private final ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(null, "scaleY", 1f, 0f);

    private final AnalyticsLogger analytics;

    public ExpandableAggregationAdapter(final Context context,
                                        final LayoutInflater inflater,
                                        final AnalyticsLogger analytics) {

        super(context, inflater, null, null);
        this.analytics = analytics;
    }

    @Override
    public void onBindViewHolder(List<SkuReviewsAggregation> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ExpandableHolder expandableHolder = (ExpandableHolder) holder;
        // This delegate claims only positions of 3 or more, so a bound list holds at least four
        // items and the nested part, items 3 to count - 1, is never empty; with six items the
        // nested part gets the last three.
        int count = items.size();

        // Rebuilt on each bind because the nested items come from the list passed in, not from the
        // holder.
        expandableHolder.nestedList.setLayoutManager(ViewUtils.createGridLayoutManager(context, true, count - 3, 1));
        expandableHolder.nestedList.setHasFixedSize(true);
        RecyclerView.Adapter<?> nestedAdapter = SectionedItemAdapter.SectionedAdapterBuilder
                .createWithClass(context, null, SkuReviewsAggregation.class)
                .setDefaultFactoryDelegate((context, inflater, clickListener) ->
                        new AggregationRowAdapter(context, inflater, true))
                .addItems(items.subList(3, count))
                .build();

        expandableHolder.nestedList.setAdapter(nestedAdapter);

        // Restores the shown state from the shared flag, since a recycled holder may carry the
        // other state.
        if (expanded) {
            expandableHolder.nestedList.setVisibility(View.VISIBLE);
            expandableHolder.moreText.setText(R.string.sku_reviews_aggregation_less);
            expandableHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, lessArrow, 0);
        } else {
            expandableHolder.nestedList.setVisibility(View.GONE);
            expandableHolder.moreText.setText(R.string.sku_reviews_aggregation_more);
            expandableHolder.moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, moreArrow, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ExpandableHolder(
                inflater.inflate(R.layout.cell_sku_reviews_aggregation_nested, parent, false));
    }

    @Override
    public boolean isForViewType(List<SkuReviewsAggregation> items, int position) {
        // Positions 0 to 2 belong to AggregationRowAdapter when its showAll is false.
        return position >= 3;
    }

    class ExpandableHolder extends RecyclerView.ViewHolder {
        RecyclerView nestedList;
        LinearLayout container;
        TextView moreText;
        RelativeLayout moreContainer;

        ExpandableHolder(View rootView) {
            super(rootView);
            container = rootView.findViewById(R.id.rating_aggregation_container);
            moreContainer = rootView.findViewById(R.id.rating_aggregation_more_container);
            moreText = rootView.findViewById(R.id.rating_aggregation_more_text);
            nestedList = rootView.findViewById(R.id.rating_aggregation_list_nested);

            LayoutTransition layoutTransition = container.getLayoutTransition();
            if (layoutTransition != null) {
                // Transitions stay on this container instead of animating its parents, run for 200
                // ms and start with no delay.
                layoutTransition.setAnimateParentHierarchy(false);
                layoutTransition.setDuration(200L);
                layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
                layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
                layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
                layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
                layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
                layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
                layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
                layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
                layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, expandAnimator);
                layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, collapseAnimator);
                layoutTransition.setAnimator(LayoutTransition.APPEARING, expandAnimator);
                layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, collapseAnimator);
            }

            moreContainer.setOnClickListener(v -> toggle(v));
        }

        private void toggle(View v) {
            // Despite its name, expand is true when the list is currently visible, so in that case
            // the code hides the list, logs "hide" and switches the text and arrow back to the
            // more form.
            boolean expand = nestedList.getVisibility() == View.VISIBLE;
            analytics.log(new AnalyticsEvent(
                    "more_info_click", "sku", "reviews/aggregation/visibility", expand ? "hide" : "show"));
            nestedList.setVisibility(expand ? View.GONE : View.VISIBLE);

            // Read back after the change so that the shared flag matches what is on screen.
            expanded = nestedList.getVisibility() == View.VISIBLE;
            moreText.setText(expand ? R.string.sku_reviews_aggregation_more : R.string.sku_reviews_aggregation_less);
            moreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, expand ? moreArrow : lessArrow, 0);
        }
    }
}
