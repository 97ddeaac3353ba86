/*
 * Binds the five annotated views of the order-detail fragment to its fields and clears them again.
 * The constructor fills each field with a required lookup, which fails if the layout lacks the
 * view or the view has another type. unbind nulls the fields and the target.
 */
package gr.vallarel.ui.ecommerce;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserEcommerceOrderFragment_ViewBinding implements Unbinder {
    private UserEcommerceOrderFragment target;

    public UserEcommerceOrderFragment_ViewBinding(UserEcommerceOrderFragment target, View source) {
        this.target = target;

        target.orderHeader = Utils.findRequiredViewAsType(source, R.id.ecommerce_order_header, "field 'orderHeader'", CardView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.ecommerce_order_number_value, "field 'orderNumber'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.ecommerce_order_date_value, "field 'orderDate'", TextView.class);
        target.initialOrderText = Utils.findRequiredViewAsType(source, R.id.ecommerce_initial_order, "field 'initialOrderText'", TextView.class);
        target.layoutHelpCenterEntry = Utils.findRequiredViewAsType(source, R.id.ecommerce_order_help_center_entry, "field 'layoutHelpCenterEntry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are nulled.
        UserEcommerceOrderFragment target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderHeader = null;
        target.orderNumber = null;
        target.orderDate = null;
        target.initialOrderText = null;
        target.layoutHelpCenterEntry = null;
    }
}
