/*
 * Fills a location row holder's text, change button and switch from one cell view through
 * ButterKnife's required lookups, which throw when an id is absent or the view has a different
 * type. unbind drops the holder reference first and then nulls the three fields, so a second call
 * throws instead of clearing again.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class BlpLocationSelectionAdapterDelegate$BlpLocationSelectionViewHolder_ViewBinding implements Unbinder
{
    private BlpLocationSelectionAdapterDelegate.BlpLocationSelectionViewHolder target;



    public BlpLocationSelectionAdapterDelegate$BlpLocationSelectionViewHolder_ViewBinding(BlpLocationSelectionAdapterDelegate.BlpLocationSelectionViewHolder target, View source)
    {
    	this.target = target;
    	target.locationText = Utils.findRequiredViewAsType(source, R.id.blp_setting_text, "field 'locationText'", TextView.class);
    	target.locationChangeButton = Utils.findRequiredViewAsType(source, R.id.blp_setting_edit, "field 'locationChangeButton'", Button.class);
    	target.locationSwitch = Utils.findRequiredViewAsType(source, R.id.blp_setting_switch, "field 'locationSwitch'", SwitchCompat.class);
    }



    @Override
    public void unbind()
    {
    	BlpLocationSelectionAdapterDelegate.BlpLocationSelectionViewHolder target = this.target;
    	// This null check is the only guard against unbinding twice.
    	if (target == null) throw new IllegalStateException("Bindings already cleared.");
    	this.target = null;
    	target.locationText = null;
    	target.locationChangeButton = null;
    	target.locationSwitch = null;
    }
}
