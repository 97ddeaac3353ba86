package gr.vallarel.widgets.topbar;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Prepares the toolbar of a screen's layout (id {@code toolbar}): its title.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    public static Toolbar create(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        return toolbar;
    }
}
