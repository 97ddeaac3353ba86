/*
 * Sign-in contract: beginSignIn and getSignInIntent return Tasks for starting a flow,
 * getSignInCredentialFromIntent extracts the credential from the returned Intent or throws
 * ApiException, and signOut returns a Task that completes when sign-out is done.
 */
package app.identity2;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;

public interface SignInClient {
    @Deprecated
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest beginSignInRequest);

    @Deprecated
    SignInCredential getSignInCredentialFromIntent(Intent intent) throws ApiException;

    @Deprecated
    Task<PendingIntent> getSignInIntent(GetSignInIntentRequest getSignInIntentRequest);

    @Deprecated
    Task<Void> signOut();
}
