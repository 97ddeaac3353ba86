package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import apisupport.StatusCallback;
import apisupport.TaskResults;
import tasks.PaymentCallback;

/**
 * Completes the task from a status alone, for remote calls that return no result object.
 */
final class StatusOnlyCallback extends StatusCallback.Stub {
    final PaymentCallback removePassword;

    StatusOnlyCallback(SignInClient signInClient, PaymentCallback paymentCallback) {
        this.removePassword = paymentCallback;
        Objects.requireNonNull(signInClient);
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
        // Only the status reaches the task, so its outcome depends on that status alone.
        TaskResults.completeWithStatus(status, this.removePassword);
    }
}
