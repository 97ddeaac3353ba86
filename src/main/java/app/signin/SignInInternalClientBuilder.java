package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

final class SignInInternalClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object ignored,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedListener,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast still runs first, so a wrong options type fails with ClassCastException before
        // the throw.
        NoSignInOptions options = (NoSignInOptions) ignored;
        // The served client's constant is a synthetic field that is never set, so it reads 0.
        int clientConstant = 0;
        // The internal client cannot be built.
        throw null;
    }
}
