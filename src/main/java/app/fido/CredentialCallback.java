/*
 * Receives the FIDO service's reply to a register request and completes the waiting
 * PaymentCallback with that reply.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import app.async.PaymentCallback;
import app.gmsapi.TaskUtil;
import app.gmsinternal.FidoCallbackStub;

import com.google.android.gms.common.api.Status;

final class CredentialCallback extends FidoCallbackStub {
    final PaymentCallback callback;

    CredentialCallback(Fido2Client fido2Client, PaymentCallback taskCompletionSource) {
        super();
        this.callback = taskCompletionSource;
    }

    @Override // app.gmsinternal.FidoCallbackStub
    public final void onResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        // TaskUtil uses the Status to choose between completing the callback with the
        // PendingIntent and failing it with an API exception.
        TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
    }
}
