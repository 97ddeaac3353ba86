/*
 * Binds the order list fragment's help-center entry to its field on construction and clears it on
 * unbind; the lookup fails if the layout lacks a LinearLayout with that id.
 */
package gr.vallarel.ui.ecommerce;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserEcommerceOrdersFragment_ViewBinding implements Unbinder {
    private UserEcommerceOrdersFragment target;

    public UserEcommerceOrdersFragment_ViewBinding(UserEcommerceOrdersFragment target, View source) {
        this.target = target;

        target.layoutHelpCenterEntry = Utils.findRequiredViewAsType(source, R.id.ecommerce_help_center_entry, "field 'layoutHelpCenterEntry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserEcommerceOrdersFragment target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHelpCenterEntry = null;
    }
}
