package gr.vallarel.widgets.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page of a screen in the app's browser ({@code data}, which carries the page's url),
 * while the screen is attached; a listener hears of each page opened.
 */
public class WebLauncher {

    private Activity activity;
    private LaunchCallback listener;

    public WebLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(Intent data, Uri uri, LaunchCallback callback) {
        if (activity == null) return;
        activity.startActivity(data.setData(uri));
        callback.onLaunched();
        if (listener != null) listener.onLaunched();
    }

    public void setListener(LaunchCallback listener) {
        this.listener = listener;
    }

    /** The screen starts (again): its pages are launched from it. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** The screen stops: nothing more is launched from it. */
    public void detach(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }
}
