/*
 * Declares one method that injects dependencies into a HomeActivity.
 */
package gr.vallarel.ui.home;

public interface HomeActivityInjector {
  void inject(HomeActivity instance);
}
