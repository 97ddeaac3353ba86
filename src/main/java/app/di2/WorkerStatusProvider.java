/*
 * Exposes the work result queue of the WorkerModule singleton as a FutureFactory of
 * ListenableWorker results; as with the other providers, a null from the module throws.
 */
package app.di2;

import futures.FutureFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerStatusProvider implements Factory<FutureFactory<androidx.work.ListenableWorker.Result>> {
  public static FutureFactory<androidx.work.ListenableWorker.Result> provideWorkerStatus() {
    return Preconditions.checkNotNullFromProvides(WorkerModule.INSTANCE.provideWorkResultQueue());
  }
}
