/*
 * Supplies the core service, which the core module companion builds from the application context
 * and auth session; null is rejected.
 */
package app.di3;

import android.content.Context;

public final class ProvideCoreServiceFactory implements inject.ComponentProvider<coreservices.CoreService> {
  public static coreservices.CoreService provide(Context appContext,
      app.api.AuthSession authSession) {
    return dagger.internal.Preconditions.checkNotNull(CoreModule.Companion.provideCoreService(appContext, authSession));
  }
}
