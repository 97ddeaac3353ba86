/*
 * Binds a settings row cell made of a title label and a value label inside a ConstraintLayout
 * root. inflate creates cell_user_setting_attribute and passes its root to bind. bind looks up the
 * title, then the value, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserSettingAttributeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView userSettingAttributeTitle;

  public final TextView userSettingAttributeValue;

  private UserSettingAttributeBinding(ConstraintLayout rootView, TextView userSettingAttributeTitle,
      TextView userSettingAttributeValue) {
    this.rootView = rootView;
    this.userSettingAttributeTitle = userSettingAttributeTitle;
    this.userSettingAttributeValue = userSettingAttributeValue;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull UserSettingAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. With attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.cell_user_setting_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull UserSettingAttributeBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the value, so if both are missing the message names
    // user_setting_attribute_title.
    missingId: {
      id = R.id.user_setting_attribute_title;
      TextView userSettingAttributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingAttributeTitle == null) {
        break missingId;
      }

      id = R.id.user_setting_attribute_value;
      TextView userSettingAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (userSettingAttributeValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UserSettingAttributeBinding((ConstraintLayout) rootView,
          userSettingAttributeTitle, userSettingAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
