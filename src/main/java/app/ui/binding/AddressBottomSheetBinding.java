/*
 * Holds typed references to the views of an address bottom sheet and builds them from a root that
 * has already been inflated, since the class offers no inflate. bind looks up fifteen views by
 * resource id. It wraps the loading bar in its own ProgressBarBinding. Only after every lookup
 * succeeds does it call the private constructor, so every public field of a returned instance is
 * set. A missing view makes bind throw a NullPointerException naming the resource, so callers
 * never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.vallarel.designsystem.components.buttons.ButtonFilledSecondary;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot. All fields are final and are assigned once in the constructor.
 */
@SuppressWarnings("all")
public final class AddressBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the LinearLayout it was cast to. It is private and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText zipcodeEdit;

  @NonNull
  public final LinearLayout zipcodeContainer;

  @NonNull
  public final TextView zipcodeLabel;

  /**
   * A nested binding rather than a view. It is built from the view with id
   * address_bottom_sheet_loading_bar, so views inside that layout are reached through this object
   * and not through direct fields here.
   */
  @NonNull
  public final ProgressBarBinding loadingBar;

  @NonNull
  public final TextView showButton;

  @NonNull
  public final ImageView spinnerChevron;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final ImageView zipcodeClear;

  @NonNull
  public final ButtonFilledSecondary zipcodeEntryButton;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under the platform id android.R.id.list rather than an app-defined id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceBetween;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private AddressBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner countrySpinner, @NonNull EditText zipcodeEdit,
      @NonNull LinearLayout zipcodeContainer, @NonNull TextView zipcodeLabel,
      @NonNull ProgressBarBinding loadingBar, @NonNull TextView showButton,
      @NonNull ImageView spinnerChevron, @NonNull TextView title,
      @NonNull TextView warningMessage, @NonNull ImageView zipcodeClear,
      @NonNull ButtonFilledSecondary zipcodeEntryButton, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull Space spaceBetween,
      @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.zipcodeEdit = zipcodeEdit;
    this.zipcodeContainer = zipcodeContainer;
    this.zipcodeLabel = zipcodeLabel;
    this.loadingBar = loadingBar;
    this.showButton = showButton;
    this.spinnerChevron = spinnerChevron;
    this.title = title;
    this.warningMessage = warningMessage;
    this.zipcodeClear = zipcodeClear;
    this.zipcodeEntryButton = zipcodeEntryButton;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.spaceBetween = spaceBetween;
    this.verticalGuide = verticalGuide;
  }

  /**
   * Returns the same root that was handed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: the root must be a LinearLayout, and every looked-up id must exist among its
   * descendants.
   */
  @NonNull
  public static AddressBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A break on the first missing view leaves this labelled block. Reaching the end of the block
    // means all lookups succeeded, and the method returns from inside it.
    missingId: {
      id = R.id.address_bottom_sheet_country_spinner;
      // The cast also checks the view type. A view with this id but of another class raises
      // ClassCastException here, not the missing-view exception.
      Spinner countrySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_edit_zipcode;
      EditText zipcodeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEdit == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_edit_zipcode_container;
      LinearLayout zipcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeContainer == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_edit_zipcode_label;
      TextView zipcodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLabel == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_loading_bar;
      View loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      // Bound right away, so the nested binding exists before the remaining lookups run. If
      // ProgressBarBinding.bind throws, this method stops before the later views are searched.
      ProgressBarBinding binding_loadingBar = ProgressBarBinding.bind(loadingBar);

      id = R.id.address_bottom_sheet_show_btn;
      TextView showButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_spinner_chevron;
      ImageView spinnerChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerChevron == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_warning_message;
      TextView warningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_zipcode_clear;
      ImageView zipcodeClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeClear == null) {
        break missingId;
      }

      id = R.id.address_bottom_sheet_zipcode_entry_btn;
      ButtonFilledSecondary zipcodeEntryButton = (ButtonFilledSecondary) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEntryButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // android.R.id.list is a framework id, but the search is confined to this root's
      // descendants, so a list with that id elsewhere is not picked up.
      id = android.R.id.list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_between;
      Space spaceBetween = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBetween == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout therefore fails with
      // ClassCastException only after all fifteen lookups pass.
      return new AddressBottomSheetBinding((LinearLayout) rootView, countrySpinner, zipcodeEdit,
          zipcodeContainer, zipcodeLabel, binding_loadingBar, showButton, spinnerChevron, title,
          warningMessage, zipcodeClear, zipcodeEntryButton, appBar, recyclerView, spaceBetween,
          verticalGuide);
    }
    // id still holds the id of the lookup that failed. For example, if the zipcode edit field is
    // absent, the message ends with the full resource name for address_bottom_sheet_edit_zipcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
