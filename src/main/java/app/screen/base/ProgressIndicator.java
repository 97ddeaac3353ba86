/*
 * Wraps the optional loading progress bar found in a view; show and hide switch it between VISIBLE
 * and GONE and do nothing when the layout lacks it.
 */
package app.screen.base;

import android.view.View;
import android.widget.ProgressBar;

import com.niobiumlabs.android.apps.vallarel.R;

public class ProgressIndicator {

    ProgressBar progressBar;

    public ProgressIndicator(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
    }

    public void hide() {
        if (hasProgressBar()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean hasProgressBar() {
        return progressBar != null;
    }

    public void show() {
        if (hasProgressBar()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
