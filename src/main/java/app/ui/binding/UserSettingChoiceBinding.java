/*
 * Binds a ConstraintLayout cell holding one CheckBox, either by inflating the choice layout or by
 * wrapping an existing view. bind throws NullPointerException naming user_setting_choice when the
 * checkbox is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserSettingChoiceBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox choice;

  /**
   * The same object as rootView.
   */
  public final ConstraintLayout container;

  private UserSettingChoiceBinding(ConstraintLayout rootView, CheckBox choice,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.choice = choice;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserSettingChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind works on the new root; when attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cell_user_setting_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserSettingChoiceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.user_setting_choice;
      // A view with this id that is not a CheckBox throws ClassCastException rather than the
      // missing-view error.
      CheckBox choice = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_setting_choice);
      if (choice == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new UserSettingChoiceBinding((ConstraintLayout) rootView, choice, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
