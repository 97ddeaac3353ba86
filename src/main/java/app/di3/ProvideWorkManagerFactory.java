package app.di3;

import work.WorkerProvider;

public final class ProvideWorkManagerFactory implements inject.ComponentProvider<androidx.work.Configuration> {
  public static androidx.work.Configuration provide(WorkerModule instance,
      WorkerProvider workerFactory) {
    // The configuration is built around the given worker factory, which must be provided first.
    return inject.ProvisionChecks.checkNotNull(instance.provideWorkerConfiguration(workerFactory));
  }
}
