/*
 * Reports the account feature flag, which is hardcoded so that isEnabled always returns true.
 */
package gr.vallarel.ui.account;

public final class AccountFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
