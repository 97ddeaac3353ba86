/*
 * Binds four listing views by id onto the fragment after the base bindings, and unbind clears them
 * again. The target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package gr.vallarel.ui.listing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.SkuComparisonButton;

public class ListingFragment_ViewBinding extends AbstractListingFragment_ViewBinding {
  private ListingFragment target;

  public ListingFragment_ViewBinding(ListingFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, naming the field in
    // the message.
    target.mSkuComparisonButton = Utils.findRequiredViewAsType(source, R.id.compare_view, "field 'mSkuComparisonButton'", SkuComparisonButton.class);
    target.mFiltersAction = Utils.findRequiredViewAsType(source, R.id.listing_filters_button, "field 'mFiltersAction'", ExtendedFloatingActionButton.class);
    target.stickyFiltersBanner = Utils.findRequiredViewAsType(source, R.id.sticky_filters_banner, "field 'stickyFiltersBanner'", LinearLayout.class);
    target.stickyFiltersBannerAction = Utils.findRequiredViewAsType(source, R.id.sticky_filters_banner_action, "field 'stickyFiltersBannerAction'", Button.class);
  }

  @Override
  public void unbind() {
    ListingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkuComparisonButton = null;
    target.mFiltersAction = null;
    target.stickyFiltersBanner = null;
    target.stickyFiltersBannerAction = null;

    // The base bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
