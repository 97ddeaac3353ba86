/*
 * Connects a distance cell's text and icon views to the holder's fields, and nulls those fields
 * once on unbind. The held target is what marks the binding as live.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpDistanceAdapter$BlpDistanceViewHolder_ViewBinding implements Unbinder {
  private BlpDistanceAdapter.BlpDistanceViewHolder target;

  /**
   * Both lookups are required, so construction fails if the cell layout lacks either id or holds
   * the wrong view type under it.
   */
  public BlpDistanceAdapter$BlpDistanceViewHolder_ViewBinding(BlpDistanceAdapter.BlpDistanceViewHolder target,
      View source) {
    this.target = target;

    target.cellBlpDistanceText = Utils.findRequiredViewAsType(source, R.id.cell_blp_distance_text, "field 'cellBlpDistanceText'", TextView.class);
    target.cellBlpDistanceIcon = Utils.findRequiredViewAsType(source, R.id.cell_blp_distance_icon, "field 'cellBlpDistanceIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlpDistanceAdapter.BlpDistanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.cellBlpDistanceText = null;
    target.cellBlpDistanceIcon = null;
  }
}
