/*
 * Ties the inner RecyclerView of a distance settings cell to the holder's field, and clears that
 * field once on unbind.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpDistanceAdapterDelegate$BlpSettingsDistanceViewHolder_ViewBinding implements Unbinder {
  private BlpDistanceAdapterDelegate.BlpSettingsDistanceViewHolder target;

  public BlpDistanceAdapterDelegate$BlpSettingsDistanceViewHolder_ViewBinding(
      BlpDistanceAdapterDelegate.BlpSettingsDistanceViewHolder target, View source) {
    this.target = target;

    // This is a required lookup, so construction fails if the layout lacks blp_distance_recycler
    // or holds something other than a RecyclerView under that id.
    target.distancesRecyclerView = Utils.findRequiredViewAsType(source, R.id.blp_distance_recycler, "field 'distancesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlpDistanceAdapterDelegate.BlpSettingsDistanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind throws instead of clearing a second time.
    this.target = null;

    target.distancesRecyclerView = null;
  }
}
