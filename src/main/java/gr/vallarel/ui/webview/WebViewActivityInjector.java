package gr.vallarel.ui.webview;

/**
 * The activity base casts its component to this before injecting the web view screen.
 */
public interface WebViewActivityInjector {
  void inject(WebViewActivity webViewActivity);
}
