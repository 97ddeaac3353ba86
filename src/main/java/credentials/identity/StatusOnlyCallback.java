/*
 * Completes a pending task from a status-only binder callback, with no result value attached.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.identity2.SignInClient;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusOnlyCallback extends IStatusCallback.Stub {
    final TaskCompletionSource removePassword;

    StatusOnlyCallback(SignInClient signInClient, TaskCompletionSource paymentCallback) {
        this.removePassword = paymentCallback;
        // The sign-in client is only checked for null and is not kept.
        Objects.requireNonNull(signInClient);
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        // A successful status completes the task; any other status fails it with an ApiException
        // built from that status.
        TaskUtil.setResultOrApiException(status, this.removePassword);
    }
}
