package gr.vallarel.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * View delegate that shows and hides an optional progress bar
 */
public class LoadingDelegate {
    /**
     * Bound as optional, so layouts without a progress bar leave this field null.
     */
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;

    /**
     * Binds at construction; the view given must be the root that holds the progress bar, if there
     * is one.
     */
    public LoadingDelegate(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Shows the progress bar, if it is present
     */
    public void show() {
        if (isProgressBarPresent()) {
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress bar, if it is present
     */
    public void hide() {
        if (isProgressBarPresent()) {
            mLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * @return whether the progress bar exists in the associated layout
     */
    public boolean isProgressBarPresent() {
        return mLoadingProgressBar != null;
    }
}
