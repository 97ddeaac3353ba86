package credentials.identity;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import apisupport.TaskResults;
import tasks.PaymentCallback;

/**
 * Passes the status and sign-in PendingIntent to the task callback supplied when the call was
 * started.
 */
final class GetSignInIntentResultCallback extends GetSignInIntentCallbackStub {
    final PaymentCallback getPhoneNumberHintIntent;

    GetSignInIntentResultCallback(SignInClient signInClient, PaymentCallback paymentCallback) {
        this.getPhoneNumberHintIntent = paymentCallback;
        // The client is required to be non-null but is not kept.
        Objects.requireNonNull(signInClient);
    }

    @Override // credentials.identity.GetSignInIntentCallback
    public final void onGetSignInIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskResults.completeWithResult(status, pendingIntent, this.getPhoneNumberHintIntent);
    }
}
