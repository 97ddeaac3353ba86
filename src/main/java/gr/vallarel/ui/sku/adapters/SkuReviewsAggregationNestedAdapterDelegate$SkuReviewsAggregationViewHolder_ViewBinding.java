/*
 * Connects the four views of the nested aggregation cell to its holder. These are the container
 * whose layout transition animates the list, the tappable "more" row and its label, and the inner
 * RecyclerView that lists the extra entries. Each is looked up by id in the cell view and fails
 * fast if it is missing or has another type. unbind clears all four and may run once.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SkuReviewsAggregationNestedAdapterDelegate$SkuReviewsAggregationViewHolder_ViewBinding implements Unbinder {
  private SkuReviewsAggregationNestedAdapterDelegate.SkuReviewsAggregationViewHolder target;

  public SkuReviewsAggregationNestedAdapterDelegate$SkuReviewsAggregationViewHolder_ViewBinding(
      SkuReviewsAggregationNestedAdapterDelegate.SkuReviewsAggregationViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.rating_aggregation_container, "field 'container'", LinearLayout.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.rating_aggregation_more_container, "field 'moreContainer'", RelativeLayout.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.rating_aggregation_more_text, "field 'moreText'", TextView.class);
    // The inner list is typed as RecyclerView so that the delegate can give it its own layout
    // manager and adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rating_aggregation_list_nested, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkuReviewsAggregationNestedAdapterDelegate.SkuReviewsAggregationViewHolder target = this.target;
    // Throws on a repeated unbind, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.moreContainer = null;
    target.moreText = null;
    target.recyclerView = null;
  }
}
