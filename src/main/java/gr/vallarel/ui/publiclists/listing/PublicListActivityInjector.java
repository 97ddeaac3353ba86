/*
 * Declares the single-method contract that injects dependencies into a PublicListActivity.
 */
package gr.vallarel.ui.publiclists.listing;

public interface PublicListActivityInjector {
  void inject(PublicListActivity publicListActivity);
}
