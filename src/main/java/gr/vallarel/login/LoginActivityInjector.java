/*
 * Declares the one call that injects dependencies into a LoginActivity instance.
 */
package gr.vallarel.login;

public interface LoginActivityInjector {
  void injectActivity(LoginActivity activity);
}
