/*
 * Binds the delete-account settings section. bind treats the LinearLayout root as container and
 * finds the delete-account button beneath it, and a missing button raises a NullPointerException
 * naming its id. There is no inflate method, so the caller supplies an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserSettingsDeleteBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot. It comes from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private UserSettingsDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button deleteAccountButton) {
    this.rootView = rootView;
    this.container = container;
    this.deleteAccountButton = deleteAccountButton;
  }

  @NonNull
  public static UserSettingsDeleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Cast before the only lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the button is searched for.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.user_settings_delete_account;
      Button deleteAccountButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      return new UserSettingsDeleteBinding((LinearLayout) rootView, container, deleteAccountButton);
    }
    // Only the button lookup can break out of the block, so this message always names
    // user_settings_delete_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
