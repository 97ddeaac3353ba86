package app.gallery;

/**
 * Fills a MediaBrowserFragment's injected members; MvpFragment calls it once, on first attach.
 */
public interface MediaBrowserFragmentInjector {
  void inject(MediaBrowserFragment fragment);
}
