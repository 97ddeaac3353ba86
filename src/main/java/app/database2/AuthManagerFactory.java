package app.database2;

import app.api.AuthSession;
import app.api.SessionStorage;
import app.api.SessionValidator;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class AuthManagerFactory implements ComponentProvider<AuthSession> {

    /**
     * Combines the session storage and token validator into one AuthSession, failing through
     * Preconditions on null.
     */
    public static AuthSession provideAuthManager(NetworkModule networkModule, SessionStorage sessionStorage, SessionValidator tokenStore) {
        return Preconditions.checkNotNull(networkModule.createAuthManager(sessionStorage, tokenStore));
    }
}
