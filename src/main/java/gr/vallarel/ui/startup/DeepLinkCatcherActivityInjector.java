/*
 * A one-method contract through which a DeepLinkCatcherActivity receives its injected
 * dependencies.
 */
package gr.vallarel.ui.startup;

public interface DeepLinkCatcherActivityInjector {
  void inject(DeepLinkCatcherActivity startupActivity);
}
