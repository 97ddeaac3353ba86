/*
 * Google API client for FIDO2 credential registration. One static Api backs every instance; it is
 * built once from a FidoClientBuilder and a ClientKey. createCredential wraps the options in a
 * CreateCredentialCall, builds an ApiCall around it and hands it to the inherited o method, which
 * returns a Task that completes with the service's PendingIntent.
 */
package app.fido;

import android.app.Activity;
import android.app.PendingIntent;

import app.tasks.Task;
import app.gmsapi.ApiCall;
import app.gmsapi.ApiExceptionMapper;
import app.gmsinternal.FidoClientBuilder;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public class Fido2Client extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> {
    private static final com.google.android.gms.common.api.Api.ClientKey clientKey;
    private static final com.google.android.gms.common.api.Api fido2Api;

    @Deprecated
    public Fido2Client(Activity activity) {
        super(activity, fido2Api, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    public Task<PendingIntent> createCredential(PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        // The method key 5407 is attached to the call unchanged, and o runs the call and exposes
        // its outcome as a Task.
        return o(ApiCall.builder().run(new CreateCredentialCall(this, publicKeyCredentialCreationOptions)).setMethodKey(5407).build());
    }

    static {
        clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        // The client key ties connections made by the builder to this Api, so instances built from
        // the same Api reuse one client type.
        fido2Api = new com.google.android.gms.common.api.Api<>("Fido.FIDO2_API", new FidoClientBuilder(), clientKey);
    }
}
