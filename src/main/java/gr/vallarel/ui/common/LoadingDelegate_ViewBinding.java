/*
 * Fills LoadingDelegate's progress bar field from its view and clears it again on unbind.
 */
package gr.vallarel.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class LoadingDelegate_ViewBinding implements Unbinder {
  private LoadingDelegate target;

  public LoadingDelegate_ViewBinding(LoadingDelegate target, View source) {
    this.target = target;

    // If the layout has no loading_progress_bar, this optional lookup leaves the field null
    // instead of throwing, which is why LoadingDelegate checks for null before each use.
    target.mLoadingProgressBar = Utils.findOptionalViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressBar = null;
  }
}
