/*
 * Records which tooltips were shown in a private SharedPreferences file named after this class.
 * Each key is a string resource formatted with the tooltip's resource id.
 */
package gr.vallarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.niobiumlabs.android.apps.vallarel.R;

public class TooltipPreferences {

    private Context context;
    private final SharedPreferences prefs;

    public TooltipPreferences(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    /**
     * Unseen tooltips read as false, the default.
     */
    public boolean isTooltipShown(int preferenceKeyResId) {
        return prefs.getBoolean(context.getString(R.string.tooltip_shared_pref_key, preferenceKeyResId), false);
    }

    public void markTooltipShown(int preferenceKeyResId) {
        // apply writes asynchronously, so the call returns before the value reaches disk.
        prefs.edit().putBoolean(context.getString(R.string.tooltip_shared_pref_key, preferenceKeyResId), true).apply();
    }

}
