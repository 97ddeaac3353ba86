package app.signin;

import android.content.Context;
import android.os.Looper;

import app.common.ApiClientSettings;

final class SignInInternalClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client b(
            Context context,
            Looper looper,
            ApiClientSettings clientSettings,
            Object ignored,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast still runs first, so a wrong options type fails with ClassCastException before
        // the throw.
        NoSignInOptions options = (NoSignInOptions) ignored;
        int clientConstant = com.google.android.gms.signin.internal.a_2.M;
        // The internal client cannot be built.
        throw null;
    }
}
