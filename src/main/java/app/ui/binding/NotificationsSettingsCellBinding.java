/*
 * Binds a notification settings cell whose LinearLayout root holds two TextViews, one for
 * decoration and one for the description. inflate creates the cell_notifications_settings layout
 * and, if asked, attaches it to parent. It then passes the root to bind, which finds both text
 * views and builds the object. If either text view is absent, bind throws and names the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class NotificationsSettingsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root. bind only stores it and does not set its text.
   */
  @NonNull
  public final TextView notificationsSettingsDecorationTextview;

  @NonNull
  public final TextView notificationsSettingsDescriptionTextview;

  private NotificationsSettingsCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationsSettingsDecorationTextview,
      @NonNull TextView notificationsSettingsDescriptionTextview) {
    this.rootView = rootView;
    this.notificationsSettingsDecorationTextview = notificationsSettingsDecorationTextview;
    this.notificationsSettingsDescriptionTextview = notificationsSettingsDescriptionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The binding wraps the new root, whether or not it was added to parent.
   */
  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static NotificationsSettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params. The root is
    // added below only when requested.
    android.view.View root = inflater.inflate(R.layout.cell_notifications_settings, parent, false);
    // The root is added before bind runs. If bind throws afterwards, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static NotificationsSettingsCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // Checked first. If both text views are missing, the error names this id.
      id = R.id.notifications_settings_decoration_textview;
      TextView notificationsSettingsDecorationTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsDecorationTextview == null) {
        break missingId;
      }

      id = R.id.notifications_settings_description_textview;
      TextView notificationsSettingsDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsDescriptionTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, after both children were found.
      return new NotificationsSettingsCellBinding((LinearLayout) rootView,
          notificationsSettingsDecorationTextview, notificationsSettingsDescriptionTextview);
    }
    // For example, a missing description view yields a message ending in
    // ":id/notifications_settings_description_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
