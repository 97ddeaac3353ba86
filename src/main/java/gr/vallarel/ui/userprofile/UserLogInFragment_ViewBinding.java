/*
 * Finds the login button under the given root view, stores it as a Button in the fragment's
 * loginButton, and clears that field again on unbind.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserLogInFragment_ViewBinding implements Unbinder {
  private UserLogInFragment target;

  public UserLogInFragment_ViewBinding(UserLogInFragment target, View source) {
    this.target = target;

    target.loginButton = Utils.findRequiredViewAsType(source, R.id.user_login_message_button, "field 'loginButton'", Button.class);
  }

  @Override
  public void unbind() {
    UserLogInFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
  }
}
