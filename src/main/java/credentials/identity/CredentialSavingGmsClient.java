/*
 * Connection client for the credential-saving service: its overrides return the fixed descriptor,
 * start action, flags, extras and feature list, and s wraps the service binder in the
 * CredentialSavingServiceProxy that SavePasswordOperation casts to.
 */
package credentials.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GmsClient;

import apisupport.ConnectedListener;
import apisupport.ConnectionFailureListener;
import clientsupport.ClientSettings;
import app.identity2.DefaultApiOptions;

public final class CredentialSavingGmsClient extends GmsClient {
    private final Bundle extras;

    public CredentialSavingGmsClient(Context context, Looper looper, DefaultApiOptions defaultApiOptions, ClientSettings clientSettings, ConnectedListener connectedListener, ConnectionFailureListener connectionFailureListener) {
        super(context, looper, 223, clientSettings, connectedListener, connectionFailureListener);
        // One empty Bundle is made per client, and A hands back this same instance on each call.
        this.extras = new Bundle();
    }

    @Override
    protected final Bundle A() {
        return this.extras;
    }

    @Override
    protected final String E() {
        // Must stay equal to the descriptor s looks up and to the token
        // CredentialSavingServiceProxy writes.
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    protected final boolean I() {
        return true;
    }

    @Override
    public final boolean S() {
        return true;
    }

    @Override
    public final int n() {
        return 17895000;
    }

    @Override
    protected final IInterface s(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        // A local interface that is already a proxy is reused; any other binder is wrapped in a
        // new proxy.
        return localInterface instanceof CredentialSavingServiceProxy ? (CredentialSavingServiceProxy) localInterface : new CredentialSavingServiceProxy(iBinder);
    }

    @Override
    public final Feature[] v() {
        return SignInApiConstants.FEATURES;
    }
}
