/*
 * Supplies the worker factory from the worker module; the WorkManager configuration factory takes
 * a factory of this type.
 */
package app.di3;

import androidx.work.WorkerFactory;

public final class ProvideWorkerProviderFactory implements inject.ComponentProvider<WorkerFactory> {
  public static WorkerFactory provide(WorkerModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideWorkerFactory());
  }
}
