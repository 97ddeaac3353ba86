/*
 * Builds identity clients, rejecting a null activity or context before construction. Both sign-in
 * factories give a CredentialSignInClient with NoApiOptions, and the save-password factory gives a
 * CredentialSavingClient with DefaultApiOptions.
 */
package app.identity2;

import android.app.Activity;
import android.content.Context;

import app.common.Preconditions;
import credentials.identity.CredentialSavingClient;
import credentials.identity.CredentialSignInClient;

public final class IdentityClientFactory {
    public static SignInClient getSignInClient(Activity activity) {
        return new CredentialSignInClient(Preconditions.checkNotNull(activity), new NoApiOptions());
    }

    public static SignInClient getSignInClientFromContext(Context context) {
        return new CredentialSignInClient(Preconditions.checkNotNull(context), new NoApiOptions());
    }

    public static SavePasswordApi getSavePasswordClient(Activity activity) {
        return new CredentialSavingClient(Preconditions.checkNotNull(activity), new DefaultApiOptions());
    }
}
