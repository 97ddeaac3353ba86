/*
 * Declares the single-method contract that injects dependencies into a PublicListFragment.
 */
package gr.vallarel.ui.publiclists.listing;

public interface PublicListFragmentInjector {
  void inject(PublicListFragment publicListFragment);
}
