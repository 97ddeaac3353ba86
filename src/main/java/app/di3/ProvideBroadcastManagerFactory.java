/*
 * Supplies a local broadcast manager built from the application context through the broadcast
 * module's companion; checkNotNull rejects a null result.
 */
package app.di3;

import android.content.Context;

public final class ProvideBroadcastManagerFactory implements inject.ComponentProvider<androidx.localbroadcastmanager.content.LocalBroadcastManager> {
  public static androidx.localbroadcastmanager.content.LocalBroadcastManager provide(Context appContext) {
    return dagger.internal.Preconditions.checkNotNull(BroadcastModule.BroadcastCompanion.provideLocalBroadcastManager(appContext));
  }
}
