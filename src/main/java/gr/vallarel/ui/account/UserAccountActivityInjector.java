/*
 * Declares the injection entry point that BaseUserAccountActivity calls, passing itself cast to
 * UserAccountActivity.
 */
package gr.vallarel.ui.account;

public interface UserAccountActivityInjector {
    void injectUserAccountActivity(UserAccountActivity account);
}
