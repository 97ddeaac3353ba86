/*
 * Receives the save-password outcome over binder and forwards it to the callback of the pending
 * call.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import apisupport.TaskResults;
import tasks.PaymentCallback;

final class SavePasswordResultForwarder extends SavePasswordResultCallbackStub {
    final PaymentCallback savePassword;

    SavePasswordResultForwarder(CredentialSavingClient credentialSavingClient, PaymentCallback paymentCallback) {
        this.savePassword = paymentCallback;
        // The client is only checked for null and is not kept; a null argument throws
        // NullPointerException.
        Objects.requireNonNull(credentialSavingClient);
    }

    @Override
    public final void onSavePasswordResult(Status status, SavePasswordResult savePasswordResult) throws RemoteException {
        // Status, result and the stored callback all go to TaskResults.completeWithResult.
        TaskResults.completeWithResult(status, savePasswordResult, this.savePassword);
    }
}
