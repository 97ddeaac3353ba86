/*
 * Supplies the WorkManager instance, which the worker module builds from the application context
 * and a WorkManager configuration; null throws.
 */
package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

public final class ProvideWorkSchedulerFactory implements inject.ComponentProvider<WorkManager> {
  public static WorkManager provide(WorkerModule instance, Context appContext,
      androidx.work.Configuration configuration) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideWorkManager(appContext, configuration));
  }
}
