/*
 * Wraps a view that is itself a ProgressBar, with no children to look up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarBinding implements androidx.viewbinding.ViewBinding {
  private final ProgressBar rootView;

  /**
   * The same object as rootView.
   */
  public final ProgressBar progressBar;

  private ProgressBarBinding(ProgressBar rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  public ProgressBar getRoot() {
    return rootView;
  }

  public static ProgressBarBinding bind(View rootView) {
    // With no lookup to fail, this check is what keeps a null root from producing a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressBarBinding((ProgressBar) rootView, (ProgressBar) rootView);
  }
}
