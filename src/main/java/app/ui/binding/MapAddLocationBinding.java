/*
 * Binds the add-location map screen layout to typed fields. bind looks up fourteen required views
 * beneath the given root in a fixed order: the containers and divider, the add button, the country
 * row and the edit-text row with their labels, the current-location button, the location card and
 * the snackbar container. It passes them with the root to the private constructor, and the
 * screen's code then works with each one through a public field. A null from any lookup stops the
 * sequence and throws a NullPointerException carrying that view's resource name, so only the first
 * missing view is reported. Nothing here inflates, so the caller must supply a root already
 * inflated from the matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class MapAddLocationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root handed to bind and kept only to be returned by getRoot. It is cast to ConstraintLayout
   * only at the final return, after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final Button mapAddLocationButton;

  @NonNull
  public final TextView mapAddLocationCountry;

  @NonNull
  public final ConstraintLayout mapAddLocationCountryContainer;

  @NonNull
  public final TextView mapAddLocationCountryLabel;

  @NonNull
  public final ImageView mapAddLocationCountryNavigateIcon;

  @NonNull
  public final ImageButton mapAddLocationCurrentLocationButton;

  @NonNull
  public final ConstraintLayout mapAddLocationEditContainer;

  @NonNull
  public final EditText mapAddLocationEditText;

  @NonNull
  public final TextView mapAddLocationEditTextLabel;

  @NonNull
  public final MaterialCardView mapLocationContainer;

  @NonNull
  public final CoordinatorLayout mapSnackbarContainer;

  private MapAddLocationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainContainer,
      @NonNull Button mapAddLocationButton, @NonNull TextView mapAddLocationCountry,
      @NonNull ConstraintLayout mapAddLocationCountryContainer,
      @NonNull TextView mapAddLocationCountryLabel,
      @NonNull ImageView mapAddLocationCountryNavigateIcon,
      @NonNull ImageButton mapAddLocationCurrentLocationButton,
      @NonNull ConstraintLayout mapAddLocationEditContainer,
      @NonNull EditText mapAddLocationEditText, @NonNull TextView mapAddLocationEditTextLabel,
      @NonNull MaterialCardView mapLocationContainer,
      @NonNull CoordinatorLayout mapSnackbarContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.mainContainer = mainContainer;
    this.mapAddLocationButton = mapAddLocationButton;
    this.mapAddLocationCountry = mapAddLocationCountry;
    this.mapAddLocationCountryContainer = mapAddLocationCountryContainer;
    this.mapAddLocationCountryLabel = mapAddLocationCountryLabel;
    this.mapAddLocationCountryNavigateIcon = mapAddLocationCountryNavigateIcon;
    this.mapAddLocationCurrentLocationButton = mapAddLocationCurrentLocationButton;
    this.mapAddLocationEditContainer = mapAddLocationEditContainer;
    this.mapAddLocationEditText = mapAddLocationEditText;
    this.mapAddLocationEditTextLabel = mapAddLocationEditTextLabel;
    this.mapLocationContainer = mapLocationContainer;
    this.mapSnackbarContainer = mapSnackbarContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches only the descendants of rootView. findChildViewById calls findViewById on each direct
   * child of a ViewGroup, so the root's own id never matches, and a root that is not a ViewGroup
   * makes the first lookup return null.
   */
  @NonNull
  public static MapAddLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labeled block. A break from any null check below skips the return and falls through to the
    // exception, with id still holding the view that was not found.
    missingId: {
      id = R.id.divider;
      // There is no cast here because the field is a plain View. Every later lookup casts to its
      // declared type, so a view of another type under the same id throws ClassCastException
      // rather than the missing-view error.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.map_add_location_button;
      Button mapAddLocationButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationButton == null) {
        break missingId;
      }

      id = R.id.map_add_location_country;
      TextView mapAddLocationCountry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationCountry == null) {
        break missingId;
      }

      id = R.id.map_add_location_country_container;
      // This is a nested ConstraintLayout found by id beneath the root, distinct from the root
      // ConstraintLayout returned by getRoot.
      ConstraintLayout mapAddLocationCountryContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationCountryContainer == null) {
        break missingId;
      }

      id = R.id.map_add_location_country_label;
      TextView mapAddLocationCountryLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationCountryLabel == null) {
        break missingId;
      }

      id = R.id.map_add_location_country_navigate_icon;
      ImageView mapAddLocationCountryNavigateIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationCountryNavigateIcon == null) {
        break missingId;
      }

      id = R.id.map_add_location_current_location_button;
      ImageButton mapAddLocationCurrentLocationButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.map_add_location_edit_container;
      ConstraintLayout mapAddLocationEditContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationEditContainer == null) {
        break missingId;
      }

      id = R.id.map_add_location_edit_text;
      EditText mapAddLocationEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationEditText == null) {
        break missingId;
      }

      id = R.id.map_add_location_edit_text_label;
      TextView mapAddLocationEditTextLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapAddLocationEditTextLabel == null) {
        break missingId;
      }

      id = R.id.map_location_container;
      // MaterialCardView extends FrameLayout, so the layout must declare this id on a card view
      // for the cast to hold; a plain FrameLayout with this id fails the cast.
      MaterialCardView mapLocationContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapLocationContainer == null) {
        break missingId;
      }

      id = R.id.map_snackbar_container;
      CoordinatorLayout mapSnackbarContainer = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapSnackbarContainer == null) {
        break missingId;
      }

      // The root is cast here and nowhere else, after all fourteen lookups. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException even though every child was
      // found.
      return new MapAddLocationBinding((ConstraintLayout) rootView, divider, fragmentContainer,
          mainContainer, mapAddLocationButton, mapAddLocationCountry,
          mapAddLocationCountryContainer, mapAddLocationCountryLabel,
          mapAddLocationCountryNavigateIcon, mapAddLocationCurrentLocationButton,
          mapAddLocationEditContainer, mapAddLocationEditText, mapAddLocationEditTextLabel,
          mapLocationContainer, mapSnackbarContainer);
    }
    // For example, if map_add_location_country_label is absent, id still holds
    // R.id.map_add_location_country_label. The message names that entry even if later views such
    // as the edit text are also absent, because they were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
