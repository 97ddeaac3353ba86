/*
 * Declares the injection entry point that BaseMvpFragment calls, passing itself cast to
 * UserReviewsFragment.
 */
package gr.vallarel.ui.account;

public interface FragmentInjector {
    void injectFragment(UserReviewsFragment account);
}
