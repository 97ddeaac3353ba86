package app.di3;

import android.content.Context;

import work.WorkScheduler;

public final class ProvideWorkSchedulerFactory implements inject.ComponentProvider<WorkScheduler> {
  public static WorkScheduler provide(WorkerModule instance, Context appContext,
      androidx.work.Configuration configuration) {
    // Needs the configuration from the work manager factory, so it is created after it.
    return inject.ProvisionChecks.checkNotNull(instance.provideWorkManager(appContext, configuration));
  }
}
