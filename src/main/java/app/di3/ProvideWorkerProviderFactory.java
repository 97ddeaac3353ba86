package app.di3;

import work.WorkerProvider;

public final class ProvideWorkerProviderFactory implements inject.ComponentProvider<WorkerProvider> {
  public static WorkerProvider provide(WorkerModule instance) {
    // The worker provider is created by provideWorkerFactory and must not be null.
    return inject.ProvisionChecks.checkNotNull(instance.provideWorkerFactory());
  }
}
