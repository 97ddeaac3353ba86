/*
 * Completes a pending task with the sign-in intent, or the failure, returned over binder.
 */
package credentials.identity;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.identity2.SignInClient;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class GetSignInIntentResultCallback extends GetSignInIntentCallbackStub {
    final TaskCompletionSource getPhoneNumberHintIntent;

    GetSignInIntentResultCallback(SignInClient signInClient, TaskCompletionSource paymentCallback) {
        this.getPhoneNumberHintIntent = paymentCallback;
        // The sign-in client is only checked for null and is not kept; a null argument throws
        // NullPointerException.
        Objects.requireNonNull(signInClient);
    }

    @Override // credentials.identity.GetSignInIntentCallback
    public final void onGetSignInIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        // A successful status sets the pending intent as the task's result; any other status fails
        // the task with an ApiException built from that status.
        TaskUtil.setResultOrApiException(status, pendingIntent, this.getPhoneNumberHintIntent);
    }
}
