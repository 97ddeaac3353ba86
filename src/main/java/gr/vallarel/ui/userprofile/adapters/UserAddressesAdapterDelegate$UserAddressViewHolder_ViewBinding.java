/*
 * Copies the twelve views of an address cell into the UserAddressViewHolder fields and clears them
 * again on unbind, in the pattern ButterKnife uses for @BindView fields. The constructor looks up
 * each view by id in the source view, casting it to the field's type, and unbind nulls the same
 * twelve fields so the holder stops referencing the cell's views. The holder itself is kept in
 * target between the two calls, and unbind may run only once per binding.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class UserAddressesAdapterDelegate$UserAddressViewHolder_ViewBinding implements Unbinder {
  private UserAddressesAdapterDelegate.UserAddressViewHolder target;

  public UserAddressesAdapterDelegate$UserAddressViewHolder_ViewBinding(UserAddressesAdapterDelegate.UserAddressViewHolder target,
      View source) {
    // Stored so unbind can reach the holder; unbind resets it to null to mark the binding as
    // cleared.
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type;
    // the quoted text names the field in that error, so a mismatched layout fails while the holder
    // is built.
    target.userAddressSwipeToRevealContainer = Utils.findRequiredViewAsType(source, R.id.user_address_swipe_reveal_container, "field 'userAddressSwipeToRevealContainer'", SwipeRevealLayout.class);
    target.userAddressContainer = Utils.findRequiredViewAsType(source, R.id.user_address_container, "field 'userAddressContainer'", CardView.class);
    target.userAddressDeleteButton = Utils.findRequiredViewAsType(source, R.id.user_address_delete, "field 'userAddressDeleteButton'", Button.class);
    target.userAddressLabel = Utils.findRequiredViewAsType(source, R.id.user_address_label, "field 'userAddressLabel'", TextView.class);
    target.userAddressFirstName = Utils.findRequiredViewAsType(source, R.id.user_address_first_name, "field 'userAddressFirstName'", TextView.class);
    target.userAddressLastName = Utils.findRequiredViewAsType(source, R.id.user_address_last_name, "field 'userAddressLastName'", TextView.class);
    target.userAddressStreet = Utils.findRequiredViewAsType(source, R.id.user_address_street, "field 'userAddressStreet'", TextView.class);
    target.userAddressStreetNumber = Utils.findRequiredViewAsType(source, R.id.user_address_street_number, "field 'userAddressStreetNumber'", TextView.class);
    target.userAddressCity = Utils.findRequiredViewAsType(source, R.id.user_address_city, "field 'userAddressCity'", TextView.class);
    target.userAddressZip = Utils.findRequiredViewAsType(source, R.id.user_address_zip, "field 'userAddressZip'", TextView.class);
    target.userAddressCounty = Utils.findRequiredViewAsType(source, R.id.user_address_county, "field 'userAddressCounty'", TextView.class);
    // A ConstraintLayout Group, which lets the adapter set the visibility of several views with
    // one call.
    target.userAddressGroup = Utils.findRequiredViewAsType(source, R.id.user_addresses_group, "field 'userAddressGroup'", Group.class);
  }

  @Override
  public void unbind() {
    UserAddressesAdapterDelegate.UserAddressViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same order as they were bound, covering every field set in the constructor.
    target.userAddressSwipeToRevealContainer = null;
    target.userAddressContainer = null;
    target.userAddressDeleteButton = null;
    target.userAddressLabel = null;
    target.userAddressFirstName = null;
    target.userAddressLastName = null;
    target.userAddressStreet = null;
    target.userAddressStreetNumber = null;
    target.userAddressCity = null;
    target.userAddressZip = null;
    target.userAddressCounty = null;
    target.userAddressGroup = null;
  }
}
