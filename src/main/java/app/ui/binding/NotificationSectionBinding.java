/*
 * Wraps the cell_thank_you__notification_section layout, whose one required child is a
 * MaterialCheckBox below a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind finds the checkbox, or throws NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.niobiumlabs.android.apps.vallarel.R;

public final class NotificationSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox notificationCheckbox;

  private NotificationSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox notificationCheckbox) {
    this.rootView = rootView;
    this.notificationCheckbox = notificationCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.cell_thank_you__notification_section, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_checkbox;
      MaterialCheckBox notificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCheckbox == null) {
        break missingId;
      }

      // The cast comes after the lookup. A missing checkbox therefore gives the missing-id
      // message, while a present checkbox under a root of another type gives ClassCastException.
      return new NotificationSectionBinding((ConstraintLayout) rootView, notificationCheckbox);
    }
    // The id is turned into a package:type/entry name, ending here in id/notification_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
