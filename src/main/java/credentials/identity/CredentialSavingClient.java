/*
 * Entry point for saving a password: it holds the static Api description, made from the
 * credential-saving builder and client key, and turns each savePassword request into an ApiCall
 * whose remote step is a SavePasswordOperation, returning the resulting task.
 */
package credentials.identity;

import android.app.Activity;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import apisupport.ApiCall;
import clientsupport.NullChecks;
import app.identity2.DefaultApiOptions;
import app.identity2.SavePasswordApi;
import tasks.Task;

public final class CredentialSavingClient extends GoogleApi implements SavePasswordApi {
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new CredentialSavingClientBuilder();
    private static final Api api = new Api("Auth.Api.Identity.CredentialSaving.API", clientBuilder, clientKey);
    /**
     * Read once per client instance and stamped onto every request this client sends.
     */
    private final String packageName = PackageNameProvider.get();

    public CredentialSavingClient(Activity activity, DefaultApiOptions defaultApiOptions) {
        super(activity, api, defaultApiOptions, GoogleApi.Settings.c);
    }

    @Override // app.identity2.SavePasswordApi
    public final Task<SavePasswordResult> savePassword(SavePasswordRequest savePasswordRequest) {
        NullChecks.checkNotNull(savePasswordRequest);
        // The caller's request passes through the builder from e0, which receives this client's
        // package name through d, so the remote call carries the request built by a rather than
        // the bare input.
        SavePasswordRequest.Builder builder = SavePasswordRequest.e0(savePasswordRequest);
        builder.d(this.packageName);
        SavePasswordRequest request = builder.a();
        // Missing features are not resolved automatically, and the call declares
        // SAVE_PASSWORD_FEATURE with method key 1536.
        return o(ApiCall.builder().setFeatures(SignInApiConstants.SAVE_PASSWORD_FEATURE).setRemoteCall(new SavePasswordOperation(this, request)).setAutoResolveMissingFeatures(false).setMethodKey(1536).build());
    }
}
