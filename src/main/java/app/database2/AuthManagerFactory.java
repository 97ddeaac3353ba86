package app.database2;

import app.api.AuthSession;
import app.api.SessionStorage;
import app.api.SessionValidator;

import inject.ComponentProvider;
import inject.ProvisionChecks;

public final class AuthManagerFactory implements ComponentProvider<AuthSession> {

    /**
     * Combines the session storage and token validator into one AuthSession, failing through
     * ProvisionChecks on null.
     */
    public static AuthSession provideAuthManager(NetworkModule networkModule, SessionStorage sessionStorage, SessionValidator tokenStore) {
        return ProvisionChecks.checkNotNull(networkModule.createAuthManager(sessionStorage, tokenStore));
    }
}
