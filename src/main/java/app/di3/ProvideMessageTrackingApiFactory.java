/*
 * Supplies the message tracking API, which the data source module builds through
 * provideLocalDataSource from the application context; null throws.
 */
package app.di3;

import android.content.Context;

public final class ProvideMessageTrackingApiFactory implements inject.ComponentProvider<api.MessageTrackingApi> {
  public static api.MessageTrackingApi provide(DataSourceModule instance, Context appContext) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLocalDataSource(appContext));
  }
}
