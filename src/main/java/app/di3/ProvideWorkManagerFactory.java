/*
 * Supplies the WorkManager configuration built around a worker factory;
 * ProvideWorkSchedulerFactory takes such a configuration to create the WorkManager.
 */
package app.di3;

import androidx.work.WorkerFactory;

public final class ProvideWorkManagerFactory implements inject.ComponentProvider<androidx.work.Configuration> {
  public static androidx.work.Configuration provide(WorkerModule instance,
      WorkerFactory workerFactory) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideWorkerConfiguration(workerFactory));
  }
}
