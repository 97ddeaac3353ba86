/*
 * Declares one method that injects dependencies into a HomeFragment.
 */
package gr.vallarel.ui.home;

public interface HomeFragmentInjector {
  void inject(HomeFragment instance);
}
