/*
 * Connects the four views of a saved-order line-item row to the holder's fields through Butter
 * Knife, and releases them on unbind. The constructor must run before unbind, and unbind may be
 * called only once.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserSavedOrderAdapterDelegate$SavedOrderViewHolder_ViewBinding implements Unbinder {
  private UserSavedOrderAdapterDelegate.SavedOrderViewHolder target;

  public UserSavedOrderAdapterDelegate$SavedOrderViewHolder_ViewBinding(
      UserSavedOrderAdapterDelegate.SavedOrderViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the field name in the
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.line_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.line_item_title, "field 'title'", TextView.class);
    target.quantityCounter = Utils.findRequiredViewAsType(source, R.id.line_item_quantity_counter, "field 'quantityCounter'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.line_item_price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSavedOrderAdapterDelegate.SavedOrderViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.quantityCounter = null;
    target.price = null;
  }
}
