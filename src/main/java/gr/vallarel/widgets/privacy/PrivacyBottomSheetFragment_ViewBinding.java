/*
 * Looks up the privacy sheet's three buttons and its loading container in the inflated view and
 * stores them on the fragment. unbind() later sets each of them back to null. No listeners are
 * attached here.
 */
package gr.vallarel.widgets.privacy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PrivacyBottomSheetFragment_ViewBinding implements Unbinder {
  private PrivacyBottomSheetFragment target;

  public PrivacyBottomSheetFragment_ViewBinding(PrivacyBottomSheetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails as soon as the sheet is bound.
    target.disagreeButton = Utils.findRequiredViewAsType(source, R.id.privacy_short_disagree, "field 'disagreeButton'", Button.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.privacy_short_agree, "field 'agreeButton'", Button.class);
    target.customizeButton = Utils.findRequiredViewAsType(source, R.id.privacy_customize, "field 'customizeButton'", Button.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.privacy_short_loading_container, "field 'loadingContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PrivacyBottomSheetFragment target = this.target;
    // Makes unbind() one-shot. target is cleared straight after this check, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disagreeButton = null;
    target.agreeButton = null;
    target.customizeButton = null;
    target.loadingContainer = null;
  }
}
