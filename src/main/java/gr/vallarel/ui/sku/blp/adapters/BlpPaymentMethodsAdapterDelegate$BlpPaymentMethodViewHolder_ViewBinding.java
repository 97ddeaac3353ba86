/*
 * Looks up a payment row holder's text view and switch from a cell view with ButterKnife's
 * required lookups, which throw if an id is missing or the view is of another type. unbind may run
 * once: it clears the holder reference, then both fields.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class BlpPaymentMethodsAdapterDelegate$BlpPaymentMethodViewHolder_ViewBinding implements Unbinder
{
    private BlpPaymentMethodsAdapterDelegate.BlpPaymentMethodViewHolder target;



    public BlpPaymentMethodsAdapterDelegate$BlpPaymentMethodViewHolder_ViewBinding(BlpPaymentMethodsAdapterDelegate.BlpPaymentMethodViewHolder target, View source)
    {
    	this.target = target;
    	target.text = Utils.findRequiredViewAsType(source, R.id.blp_setting_text, "field 'text'", TextView.class);
    	target.switchBtn = Utils.findRequiredViewAsType(source, R.id.blp_setting_switch, "field 'switchBtn'", SwitchCompat.class);
    }



    @Override
    public void unbind()
    {
    	BlpPaymentMethodsAdapterDelegate.BlpPaymentMethodViewHolder target = this.target;
    	// A second unbind finds target already null and throws here.
    	if (target == null) throw new IllegalStateException("Bindings already cleared.");
    	this.target = null;
    	target.text = null;
    	target.switchBtn = null;
    }
}
