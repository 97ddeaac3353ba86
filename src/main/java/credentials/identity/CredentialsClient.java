/*
 * Connection client for the credentials service: the constructor fixes the options once, replacing
 * null with the defaults and setting the package name, A turns those options into a Bundle, and s
 * wraps the service binder in a CredentialsServiceProxy.
 */
package credentials.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClient;

import clientsupport.ClientSettings;
import credentialsapi.CredentialsOptions;
import credentialsapi.CredentialsOptionsBuilder;

public final class CredentialsClient extends GmsClient {
    private final CredentialsOptions credentialsOptions;

    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, CredentialsOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
        // Null options fall back to CredentialsOptions.DEFAULT, so the builder below always starts
        // from a non-null value.
        if (options == null) {
            options = CredentialsOptions.DEFAULT;
        }
        // The package name is set on a builder seeded from the options, and the stored options are
        // built from that builder, so they carry the name from PackageNameProvider.
        CredentialsOptionsBuilder builder = new CredentialsOptionsBuilder(options);
        builder.setPackageName(PackageNameProvider.get());
        this.credentialsOptions = new CredentialsOptions(builder);
    }

    @Override
    protected final Bundle A() {
        // toBundle runs again each time A is called.
        return this.credentialsOptions.toBundle();
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int n() {
        return 12800000;
    }

    @Override
    protected final IInterface s(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        // A local interface that is already a CredentialsServiceProxy is reused; any other binder
        // is wrapped in a new one.
        return localInterface instanceof CredentialsServiceProxy ? (CredentialsServiceProxy) localInterface : new CredentialsServiceProxy(iBinder);
    }
}
