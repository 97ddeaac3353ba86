/*
 * Remote step that saves a password: run with a connected CredentialSavingGmsClient and a task
 * source, it sends the stored request to the credential-saving proxy with a fresh
 * SavePasswordResultForwarder bound to that task.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;

import apisupport.RemoteCall;
import clientsupport.NullChecks;
import tasks.PaymentCallback;

final class SavePasswordOperation implements RemoteCall {
    private final CredentialSavingClient credentialSavingClient;
    private final SavePasswordRequest store;

    SavePasswordOperation(CredentialSavingClient credentialSavingClient, SavePasswordRequest savePasswordRequest) {
        this.credentialSavingClient = credentialSavingClient;
        this.store = savePasswordRequest;
    }

    @Override // apisupport.RemoteCall
    public final void accept(Object client, Object taskSource) throws RemoteException {
        // Both arguments arrive as Object and are cast, so a wrong client type throws
        // ClassCastException; store is null-checked only when the call runs, not in the
        // constructor.
        CredentialSavingGmsClient credentialSavingGmsClient = (CredentialSavingGmsClient) client;
        ((CredentialSavingServiceProxy) credentialSavingGmsClient.D()).savePassword(new SavePasswordResultForwarder(this.credentialSavingClient, (PaymentCallback) taskSource), NullChecks.checkNotNull(this.store), ApiMetadataFactory.create(credentialSavingGmsClient.y()));
    }
}
