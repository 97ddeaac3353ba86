/*
 * Factory through which the sign-in Api description creates its connection client.
 */
package credentials.identity;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import apisupport.ConnectedListener;
import apisupport.ConnectionFailureListener;
import clientsupport.ClientSettings;
import app.identity2.NoApiOptions;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client a(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectedListener connectedListener, ConnectionFailureListener connectionFailureListener) {
        // The options object is cast without a check, so options of another type throw
        // ClassCastException; a new client is built on each call.
        return new SignInGmsClient(context, looper, (NoApiOptions) options, clientSettings, connectedListener, connectionFailureListener);
    }
}
