/*
 * Remote step that asks the sign-in service for a sign-in intent: run with a connected
 * SignInGmsClient and a task source, it sends the stored request with a fresh
 * GetSignInIntentResultCallback bound to that task.
 */
package credentials.identity;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;

import apisupport.RemoteCall;
import clientsupport.NullChecks;
import tasks.PaymentCallback;

final class GetSignInIntentOperation implements RemoteCall {
    private final SignInClient getPhoneNumberHintIntent;
    private final GetSignInIntentRequest getSignInIntentRequest;

    GetSignInIntentOperation(SignInClient signInClient, GetSignInIntentRequest getSignInIntentRequest) {
        this.getPhoneNumberHintIntent = signInClient;
        this.getSignInIntentRequest = getSignInIntentRequest;
    }

    @Override // apisupport.RemoteCall
    public final void accept(Object client, Object taskSource) throws RemoteException {
        // Both arguments arrive as Object and are cast, so a wrong client type throws
        // ClassCastException; the request is null-checked only when the call runs, not in the
        // constructor.
        SignInGmsClient signInGmsClient = (SignInGmsClient) client;
        ((SignInService) signInGmsClient.D()).getSignInIntent(new GetSignInIntentResultCallback(this.getPhoneNumberHintIntent, (PaymentCallback) taskSource), NullChecks.checkNotNull(this.getSignInIntentRequest), ApiMetadataFactory.create(signInGmsClient.y()));
    }
}
