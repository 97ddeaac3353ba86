/*
 * Completes a pending task with the begin-sign-in outcome that arrives over binder.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.identity2.SignInClient;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BeginSignInResultCallback extends BeginSignInCallbackStub {
    final TaskCompletionSource saveProfilePhoto;

    BeginSignInResultCallback(SignInClient signInClient, TaskCompletionSource paymentCallback) {
        this.saveProfilePhoto = paymentCallback;
        // The sign-in client is only checked for null and is not kept; a null argument throws
        // NullPointerException.
        Objects.requireNonNull(signInClient);
    }

    @Override // credentials.identity.BeginSignInCallback
    public final void onBeginSignInResult(Status status, BeginSignInResult beginSignInResult) throws RemoteException {
        // A successful status sets the task's result; any other status fails the task with an
        // ApiException built from that status.
        TaskUtil.setResultOrApiException(status, beginSignInResult, this.saveProfilePhoto);
    }
}
