/*
 * Finds the add-address floating button in the given root view and stores it on the list fragment;
 * unbind sets it back to null. The lookup throws if the id is missing or the view has another
 * type.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.niobiumlabs.android.apps.vallarel.R;

public class UserAddressesFragment_ViewBinding implements Unbinder {
    private UserAddressesFragment target;

    public UserAddressesFragment_ViewBinding(UserAddressesFragment target, View source) {
        this.target = target;

        target.mAddUserAddress = Utils.findRequiredViewAsType(source, R.id.add_user_address_fab, "field 'mAddUserAddress'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        UserAddressesFragment target = this.target;
        // A repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddUserAddress = null;
    }
}
