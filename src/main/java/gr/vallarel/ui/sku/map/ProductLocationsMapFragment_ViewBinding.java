/*
 * Binds the map fragment's eight views by id, once its layout is inflated, so the fragment can use
 * them directly, and sets each reference back to null on unbind. Each lookup is required and
 * type-checked, so a missing or mistyped view fails at bind time rather than on first use.
 */
package gr.vallarel.ui.sku.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.ShopLocationBottomSheet;

public class ProductLocationsMapFragment_ViewBinding implements Unbinder {
  private ProductLocationsMapFragment target;

  public ProductLocationsMapFragment_ViewBinding(ProductLocationsMapFragment target,
      View source) {
    this.target = target;

    // mParentContainer supplies the width and height used when the camera is fitted to bounds, so
    // it must be the view that spans the map area.
    target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentContainer'", ConstraintLayout.class);
    target.mFragmentCoordinator = Utils.findRequiredViewAsType(source, R.id.main_container_coordinator, "field 'mFragmentCoordinator'", CoordinatorLayout.class);
    target.mSnapButton = Utils.findRequiredViewAsType(source, R.id.snap_button, "field 'mSnapButton'", ImageButton.class);
    target.mAvailabilitySwitch = Utils.findRequiredViewAsType(source, R.id.availability_switch, "field 'mAvailabilitySwitch'", SwitchCompat.class);
    target.mSkuMapSheet = Utils.findRequiredViewAsType(source, R.id.sku_map_sheet, "field 'mSkuMapSheet'", ShopLocationBottomSheet.class);
    target.mAvailabilityLabel = Utils.findRequiredViewAsType(source, R.id.availability_label, "field 'mAvailabilityLabel'", TextView.class);
    target.mFilterFrame = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterFrame'", CardView.class);
    target.mMapLoadingCover = Utils.findRequiredViewAsType(source, R.id.sku_map_loading_cover, "field 'mMapLoadingCover'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductLocationsMapFragment target = this.target;
    // Unbinding twice is an error; the first call clears target so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the fragment no longer holds the destroyed view
    // hierarchy.
    target.mParentContainer = null;
    target.mFragmentCoordinator = null;
    target.mSnapButton = null;
    target.mAvailabilitySwitch = null;
    target.mSkuMapSheet = null;
    target.mAvailabilityLabel = null;
    target.mFilterFrame = null;
    target.mMapLoadingCover = null;
  }
}
