/*
 * Copies three views from the source view into the activity's apply-button container, apply button
 * and top bar fields through ButterKnife's required lookups, which throw when an id is absent or a
 * typed view has another class. unbind reverses this and may run only once.
 */
package gr.vallarel.ui.sku.blp;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.topbar.TopBarComponent;

public class BlpSettingsActivity_ViewBinding implements Unbinder
{
    private BlpSettingsActivity target;



    public BlpSettingsActivity_ViewBinding(BlpSettingsActivity target, View source)
    {
    	this.target = target;
    	target.mApplyButtonContainer = Utils.findRequiredView(source, R.id.blp_settings_apply_btn_container, "field 'mApplyButtonContainer'");
    	target.mApplyButton = Utils.findRequiredViewAsType(source, R.id.blp_settings_apply_btn, "field 'mApplyButton'", Button.class);
    	target.mTopBarComponent = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarComponent'", TopBarComponent.class);
    }



    @Override
    public void unbind()
    {
    	BlpSettingsActivity target = this.target;
    	// The first unbind nulls target, so a second call fails here before any field is touched.
    	if (target == null) throw new IllegalStateException("Bindings already cleared.");
    	this.target = null;
    	target.mApplyButtonContainer = null;
    	target.mApplyButton = null;
    	target.mTopBarComponent = null;
    }
}
