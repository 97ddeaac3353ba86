/*
 * Remote call that asks the FIDO service to register a new public-key credential. It holds the
 * Fido2Client and the creation options. When the API framework invokes accept with the connected
 * client and a completion callback, it wraps that callback in a CredentialCallback and passes it,
 * with the options, to the service's register method.
 */
package app.fido;

import android.os.RemoteException;

import app.async.PaymentCallback;
import app.gmsapi.RemoteCall;
import app.gmsinternal.FidoApiClient;
import app.gmsinternal.FidoService;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public final class CreateCredentialCall implements RemoteCall {
    public final Fido2Client client;
    public final PublicKeyCredentialCreationOptions options;

    public CreateCredentialCall(Fido2Client fido2Client, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        this.client = fido2Client;
        this.options = publicKeyCredentialCreationOptions;
    }

    @Override // app.gmsapi.RemoteCall
    public final void accept(Object baseClientImpl, Object paymentCallback) throws RemoteException {
        com.google.android.gms.common.internal.b_2 apiClient = (FidoApiClient) baseClientImpl;
        // The wrapper completes the PaymentCallback once the service reports back, so the Task
        // tied to this call finishes only then.
        CredentialCallback credentialCallback = new CredentialCallback(this.client, (PaymentCallback) paymentCallback);
        ((FidoService) apiClient.D()).register(credentialCallback, this.options);
    }
}
