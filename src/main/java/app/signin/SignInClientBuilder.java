/*
 * Builds the client behind SignIn.CLIENT_BUILDER by casting the options to SignInOptions and
 * creating the platform's SignInClientImpl from the context, looper, client settings and both
 * connection listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object ignored,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException when the options are not a SignInOptions, such as a
        // NoSignInOptions, while a null options object passes it.
        SignInOptions signInOptions = (SignInOptions) ignored;
        // The settings are passed twice: as they are, and as the bundle the client builds from them.
        return new com.google.android.gms.signin.internal.SignInClientImpl(
                context,
                looper,
                true,
                clientSettings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(clientSettings),
                connectedListener,
                connectionFailedListener);
    }

}
