/*
 * Finds the RecyclerView with id list under the given root view, stores it in the fragment's
 * settingsList, and clears that field again on unbind.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class UserPrivacyFragment_ViewBinding implements Unbinder {
  private UserPrivacyFragment target;

  public UserPrivacyFragment_ViewBinding(UserPrivacyFragment target, View source) {
    this.target = target;

    target.settingsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'settingsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPrivacyFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsList = null;
  }
}
