package logout;

import android.content.Context;

import app.ui.AnalyticsLogger;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

import api.AuthService;

public final class ResourcesFactory implements ComponentProvider<LogoutManager> {
    /**
     * Nothing is cached in this class. Each call asks LogoutManagerProvider.INSTANCE and passes
     * the result through Preconditions.checkNotNull.
     */
    public static LogoutManager createResources(Context context, AuthService authService, AnalyticsLogger analyticsLogger) {
        return Preconditions.checkNotNull(LogoutManagerProvider.INSTANCE.createLogoutManager(context, authService, analyticsLogger));
    }
}
