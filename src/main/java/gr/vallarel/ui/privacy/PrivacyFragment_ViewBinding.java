/*
 * Connects three views of the privacy layout to PrivacyFragment: the buttons container as a
 * ViewGroup and the save and accept-all buttons as Buttons. The constructor looks each one up in
 * source as a required view of that type, and unbind sets all three fields back to null.
 */
package gr.vallarel.ui.privacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.privacy_buttons_container, "field 'buttonsContainer'", ViewGroup.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.privacy_button_save, "field 'saveButton'", Button.class);
    target.acceptAllButton = Utils.findRequiredViewAsType(source, R.id.privacy_button_accept_all, "field 'acceptAllButton'", Button.class);
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the null check above.
    this.target = null;

    target.buttonsContainer = null;
    target.saveButton = null;
    target.acceptAllButton = null;
  }
}
