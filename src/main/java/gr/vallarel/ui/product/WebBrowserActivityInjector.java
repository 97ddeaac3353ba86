/*
 * Declares the single-method contract that injects dependencies into a SkzWebBrowserActivity.
 */
package gr.vallarel.ui.product;

public interface WebBrowserActivityInjector {
  void inject(SkzWebBrowserActivity html5WebviewActivity);
}
