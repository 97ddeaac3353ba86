/*
 * Gives typed access to every view of the user address editor form. It covers title labels and
 * input fields for name, label, street, city, post code, region, floor and phone numbers, plus a
 * map button, twelve dividers, a barrier, and the scroll and form containers. inflate builds the
 * fragment_user_address_editor layout and passes its root to bind. bind checks each required view
 * in turn and stops at the first missing one with a NullPointerException naming its resource;
 * otherwise it fills every field through the private constructor. The root FrameLayout is exposed
 * twice, through getRoot() and as userAddressEditorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAddressEditorBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The same instance is stored in userAddressEditorLayout.
   */
  private final FrameLayout rootView;

  /**
   * Input fields are typed EditText and their labels TextView, so text handling on them needs no
   * cast.
   */
  public final EditText additionalInfoEdit;

  public final TextView additionalInfoTitle;

  public final EditText cityEdit;

  public final TextView cityTitle;

  /**
   * The twelve divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  public final View divider1;

  public final View divider10;

  public final View divider11;

  public final View divider12;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  public final View divider7;

  public final View divider8;

  public final View divider9;

  public final EditText firstNameEdit;

  public final TextView firstNameTitle;

  /**
   * A Spinner, unlike the text inputs. Its choices come from whatever adapter a caller sets, and
   * none is set here.
   */
  public final Spinner floorSpinner;

  public final TextView floorTitle;

  /**
   * Layout holding the form. It is found by lookup under the root, unlike userAddressEditorLayout.
   */
  public final ConstraintLayout formContainer;

  public final EditText labelEdit;

  public final TextView labelTitle;

  public final EditText lastNameEdit;

  public final TextView lastNameTitle;

  public final ScrollView mainContainer;

  public final EditText mobileEdit;

  public final TextView mobileTitle;

  /**
   * An ImageButton, so image and click handling are available directly; nothing here attaches a
   * listener.
   */
  public final ImageButton openMapButton;

  public final EditText phoneEdit;

  public final TextView phoneTitle;

  /**
   * Its title label is zipTitle; there is no postCodeTitle field.
   */
  public final EditText postCodeEdit;

  public final TextView regionTitle;

  /**
   * An AutoCompleteTextView, so it accepts typed text and can show suggestions from an adapter set
   * by a caller.
   */
  public final AutoCompleteTextView regionValue;

  public final EditText streetNameEdit;

  public final TextView streetNameTitle;

  public final EditText streetNumberEdit;

  public final TextView streetNumberTitle;

  /**
   * Same object as rootView, taken by casting in bind rather than by lookup.
   */
  public final FrameLayout userAddressEditorLayout;

  /**
   * A ConstraintLayout Barrier, a helper that positions other views and draws nothing itself.
   */
  public final Barrier valuesBarrier;

  public final TextView zipTitle;

  /**
   * Parameters run in the same order as bind's arguments. Many share a type (View dividers,
   * EditText and TextView fields), so reordering either side compiles but binds the wrong views.
   */
  private UserAddressEditorBinding(FrameLayout rootView, EditText additionalInfoEdit,
      TextView additionalInfoTitle, EditText cityEdit, TextView cityTitle, View divider1,
      View divider10, View divider11, View divider12, View divider2, View divider3, View divider4,
      View divider5, View divider6, View divider7, View divider8, View divider9,
      EditText firstNameEdit, TextView firstNameTitle, Spinner floorSpinner, TextView floorTitle,
      ConstraintLayout formContainer, EditText labelEdit, TextView labelTitle,
      EditText lastNameEdit, TextView lastNameTitle, ScrollView mainContainer, EditText mobileEdit,
      TextView mobileTitle, ImageButton openMapButton, EditText phoneEdit, TextView phoneTitle,
      EditText postCodeEdit, TextView regionTitle, AutoCompleteTextView regionValue,
      EditText streetNameEdit, TextView streetNameTitle, EditText streetNumberEdit,
      TextView streetNumberTitle, FrameLayout userAddressEditorLayout, Barrier valuesBarrier,
      TextView zipTitle) {
    // Each assignment stores one constructor argument. After a successful bind no field is null,
    // because bind checks every looked-up view first.
    this.rootView = rootView;
    this.additionalInfoEdit = additionalInfoEdit;
    this.additionalInfoTitle = additionalInfoTitle;
    this.cityEdit = cityEdit;
    this.cityTitle = cityTitle;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.firstNameEdit = firstNameEdit;
    this.firstNameTitle = firstNameTitle;
    this.floorSpinner = floorSpinner;
    this.floorTitle = floorTitle;
    this.formContainer = formContainer;
    this.labelEdit = labelEdit;
    this.labelTitle = labelTitle;
    this.lastNameEdit = lastNameEdit;
    this.lastNameTitle = lastNameTitle;
    this.mainContainer = mainContainer;
    this.mobileEdit = mobileEdit;
    this.mobileTitle = mobileTitle;
    this.openMapButton = openMapButton;
    this.phoneEdit = phoneEdit;
    this.phoneTitle = phoneTitle;
    this.postCodeEdit = postCodeEdit;
    this.regionTitle = regionTitle;
    this.regionValue = regionValue;
    this.streetNameEdit = streetNameEdit;
    this.streetNameTitle = streetNameTitle;
    this.streetNumberEdit = streetNumberEdit;
    this.streetNumberTitle = streetNumberTitle;
    this.userAddressEditorLayout = userAddressEditorLayout;
    this.valuesBarrier = valuesBarrier;
    this.zipTitle = zipTitle;
  }

  public @NonNull FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Without a parent the inflater does not turn the root's
   * layout_ attributes into layout parameters, and nothing is attached.
   */
  public static @NonNull UserAddressEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull UserAddressEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false keeps the parent's layout parameters but leaves
    // attaching to the explicit addView below. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_address_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull UserAddressEditorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so it identifies the failed view when control jumps past
    // the block.
    int id;
    missingId: {
      id = R.id.additional_info_edit;
      EditText additionalInfoEdit = ViewBindings.findChildViewById(rootView, id);
      // Each check breaks out on the first null, so no later view is looked up once one fails.
      if (additionalInfoEdit == null) {
        break missingId;
      }

      id = R.id.additional_info_title;
      TextView additionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTitle == null) {
        break missingId;
      }

      id = R.id.city_edit;
      EditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      // Dividers are checked in the order 1, 10, 11, 12, 2 through 9. If divider_2 and divider_10
      // were both missing, the message would name divider_10 because it is tried first.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider_11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider_12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider_9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      EditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.first_name_title;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      // Follows the same contract as the other lookups. A view under this ID that is not a Spinner
      // fails the assignment with ClassCastException rather than a missing-ID error.
      id = R.id.floor_spinner;
      Spinner floorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (floorSpinner == null) {
        break missingId;
      }

      id = R.id.floor_title;
      TextView floorTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
        break missingId;
      }

      id = R.id.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.label_edit;
      EditText labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.last_name_edit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.last_name_title;
      TextView lastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitle == null) {
        break missingId;
      }

      // Looked up rather than cast, and findChildViewById never returns the root, so this
      // ScrollView is a different object from the root FrameLayout.
      id = R.id.main_container;
      ScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mobile_edit;
      EditText mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      TextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.open_map_button;
      ImageButton openMapButton = ViewBindings.findChildViewById(rootView, id);
      if (openMapButton == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.post_code_edit;
      EditText postCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (postCodeEdit == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionTitle == null) {
        break missingId;
      }

      id = R.id.region_value;
      AutoCompleteTextView regionValue = ViewBindings.findChildViewById(rootView, id);
      if (regionValue == null) {
        break missingId;
      }

      id = R.id.street_name_edit;
      EditText streetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (streetNameEdit == null) {
        break missingId;
      }

      id = R.id.street_name_title;
      TextView streetNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (streetNameTitle == null) {
        break missingId;
      }

      id = R.id.street_number_edit;
      EditText streetNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberEdit == null) {
        break missingId;
      }

      id = R.id.street_number_title;
      TextView streetNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberTitle == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below the root, never
      // the root itself. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout userAddressEditorLayout = (FrameLayout) rootView;

      // Checked after the root cast, so a wrong root type fails before a missing barrier or zip
      // title is reported.
      id = R.id.values_barrier;
      Barrier valuesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (valuesBarrier == null) {
        break missingId;
      }

      id = R.id.zip_title;
      TextView zipTitle = ViewBindings.findChildViewById(rootView, id);
      if (zipTitle == null) {
        break missingId;
      }

      // Reached only after all 40 lookups succeed. The root is passed twice, once as rootView and
      // once as userAddressEditorLayout.
      return new UserAddressEditorBinding((FrameLayout) rootView, additionalInfoEdit,
          additionalInfoTitle, cityEdit, cityTitle, divider1, divider10, divider11, divider12,
          divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9,
          firstNameEdit, firstNameTitle, floorSpinner, floorTitle, formContainer, labelEdit,
          labelTitle, lastNameEdit, lastNameTitle, mainContainer, mobileEdit, mobileTitle,
          openMapButton, phoneEdit, phoneTitle, postCodeEdit, regionTitle, regionValue,
          streetNameEdit, streetNameTitle, streetNumberEdit, streetNumberTitle, userAddressEditorLayout,
          valuesBarrier, zipTitle);
    }
    // id still holds the failing lookup's resource ID, and getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
