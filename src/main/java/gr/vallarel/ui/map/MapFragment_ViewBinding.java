/*
 * Connects a MapFragment to the views of its layout: the constructor finds each of the eight views
 * by id in the given source and stores it in the fragment's field, and unbind clears them.
 * ButterKnife.bind in MapFragment.onViewCreated must run before setupViews touches these fields.
 */
package gr.vallarel.ui.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.map_add_location_country, "field 'mCountry'", TextView.class);
    target.mCountryContainer = Utils.findRequiredViewAsType(source, R.id.map_add_location_country_container, "field 'mCountryContainer'", ConstraintLayout.class);
    target.mEditLocationContainer = Utils.findRequiredViewAsType(source, R.id.map_add_location_edit_container, "field 'mEditLocationContainer'", ConstraintLayout.class);
    target.mLocationEditText = Utils.findRequiredViewAsType(source, R.id.map_add_location_edit_text, "field 'mLocationEditText'", EditText.class);
    target.mCurrentLocationButton = Utils.findRequiredViewAsType(source, R.id.map_add_location_current_location_button, "field 'mCurrentLocationButton'", ImageButton.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mAddLocationButton = Utils.findRequiredViewAsType(source, R.id.map_add_location_button, "field 'mAddLocationButton'", Button.class);
    target.mSnackBarCoordinatorContainer = Utils.findRequiredViewAsType(source, R.id.map_snackbar_container, "field 'mSnackBarCoordinatorContainer'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Unbinding twice throws, since the first call clears target. After unbind, the fragment's
    // view fields stay null until the next bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountry = null;
    target.mCountryContainer = null;
    target.mEditLocationContainer = null;
    target.mLocationEditText = null;
    target.mCurrentLocationButton = null;
    target.mFragmentContainer = null;
    target.mAddLocationButton = null;
    target.mSnackBarCoordinatorContainer = null;
  }
}
