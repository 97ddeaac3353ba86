/*
 * Connects the web view and its SmoothProgressBar to SkzWebBrowserFragment's mWebview and
 * mProgressBar. The constructor looks both up in source as required views of those types, and
 * unbind sets both fields back to null.
 */
package gr.vallarel.ui.product;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SkzWebBrowserFragment_ViewBinding implements Unbinder {
  private SkzWebBrowserFragment target;

  public SkzWebBrowserFragment_ViewBinding(SkzWebBrowserFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_bar, "field 'mProgressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    SkzWebBrowserFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mProgressBar = null;
  }
}
