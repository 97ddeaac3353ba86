/*
 * Binds a user setting action row. The root LinearLayout is exposed both through getRoot and as
 * container, next to the title text found beneath it. inflate creates the row and optionally
 * attaches it before bind runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserSettingActionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it, because
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView actionTitle;

  private UserSettingActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.actionTitle = actionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. The explicit addView attaches it when
    // attachToParent is true, and this happens before bind can throw.
    View root = inflater.inflate(R.layout.cell_user_setting_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast comes first, before any id is assigned, so a root of another type throws
      // ClassCastException without reaching the missing-view path. id is still definitely assigned
      // at the throw, because the only break follows its assignment.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.user_setting_action_title;
      TextView actionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      return new UserSettingActionBinding((LinearLayout) rootView, container, actionTitle);
    }
    // Reached only when the title lookup returns null, so the message always names
    // user_setting_action_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
