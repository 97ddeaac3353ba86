/*
 * Binds a ConstraintLayout cell holding a spinner and its title, either by inflating the spinner
 * layout or by wrapping an existing view. bind looks up the spinner first and then the title, and
 * throws NullPointerException naming the first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserSettingSpinnerBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Spinner spinner;

  /**
   * The same object as rootView, since bind casts the root itself.
   */
  public final ConstraintLayout container;

  public final TextView title;

  private UserSettingSpinnerBinding(ConstraintLayout rootView, Spinner spinner,
      ConstraintLayout container, TextView title) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.container = container;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserSettingSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives the inflated view its layout params; the view is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_user_setting_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserSettingSpinnerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.user_setting_spinner;
      Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_setting_spinner);
      if (spinner == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a wrong root type throws ClassCastException
      // before the title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If both the spinner and the title are missing, the break happens at the spinner, so only
      // user_setting_spinner is reported.
      id = R.id.user_setting_spinner_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_setting_spinner_title);
      if (title == null) {
        break missingId;
      }

      return new UserSettingSpinnerBinding((ConstraintLayout) rootView, spinner, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
