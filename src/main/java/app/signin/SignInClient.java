package app.signin;

import app.account.AccountCallbacks;

public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    /**
     * Called before resolveAccount so the client is connected first.
     */
    void ensureConnected();

    void resolveAccount(AccountCallbacks callbacks);
}
