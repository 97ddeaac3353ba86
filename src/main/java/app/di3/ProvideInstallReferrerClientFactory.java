/*
 * Supplies the install-referrer client that the module creates for a context;
 * ProvideAnalyticsFactory takes a client of this type to build its handler.
 */
package app.di3;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

public final class ProvideInstallReferrerClientFactory implements inject.ComponentProvider<InstallReferrerClient> {
  public static InstallReferrerClient provide(InstallReferrerModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInstallReferrerClient(context));
  }
}
