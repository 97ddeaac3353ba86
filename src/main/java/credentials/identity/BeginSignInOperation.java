/*
 * Remote step that starts a sign-in: run with a connected SignInGmsClient and a task source, it
 * sends the stored request to the sign-in service with a fresh BeginSignInResultCallback bound to
 * that task.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;

import apisupport.RemoteCall;
import clientsupport.NullChecks;
import tasks.PaymentCallback;

final class BeginSignInOperation implements RemoteCall {
    private final SignInClient signInClient;
    private final BeginSignInRequest signInRequest;

    BeginSignInOperation(SignInClient signInClient, BeginSignInRequest beginSignInRequest) {
        this.signInClient = signInClient;
        this.signInRequest = beginSignInRequest;
    }

    @Override // apisupport.RemoteCall
    public final void accept(Object client, Object taskSource) throws RemoteException {
        // Both arguments arrive as Object and are cast, so a client of another type throws
        // ClassCastException; the request is null-checked only when the call runs, not in the
        // constructor.
        SignInGmsClient signInGmsClient = (SignInGmsClient) client;
        ((SignInService) signInGmsClient.D()).beginSignIn(new BeginSignInResultCallback(this.signInClient, (PaymentCallback) taskSource), NullChecks.checkNotNull(this.signInRequest), ApiMetadataFactory.create(signInGmsClient.y()));
    }
}
