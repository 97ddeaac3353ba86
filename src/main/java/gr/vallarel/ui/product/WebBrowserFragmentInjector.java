/*
 * Declares the single-method contract that injects dependencies into a SkzWebBrowserFragment.
 */
package gr.vallarel.ui.product;

public interface WebBrowserFragmentInjector {
  void inject(SkzWebBrowserFragment html5WebviewFragment);
}
