/*
 * Binds the fragment's RecyclerView from the list id into mSettingsList, failing if the view is
 * absent or not a RecyclerView; unbind nulls it and throws if called a second time.
 */
package gr.vallarel.ui.sku.blp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlpSettingsFragment_ViewBinding implements Unbinder
{
    private BlpSettingsFragment target;



    public BlpSettingsFragment_ViewBinding(BlpSettingsFragment target, View source)
    {
    	this.target = target;
    	target.mSettingsList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mSettingsList'", RecyclerView.class);
    }



    @Override
    public void unbind()
    {
    	BlpSettingsFragment target = this.target;
    	if (target == null) throw new IllegalStateException("Bindings already cleared.");
    	this.target = null;
    	target.mSettingsList = null;
    }
}
