/*
 * Exposes the work result store of the WorkerModule singleton as a CompleterResolver of
 * ListenableWorker results, and throws at once if the module returns null.
 */
package app.di2;

import futures.CompleterResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerProvider implements Factory<CompleterResolver<androidx.work.ListenableWorker.Result>> {
  public static CompleterResolver<androidx.work.ListenableWorker.Result> provideWorkerResult() {
    return Preconditions.checkNotNullFromProvides(WorkerModule.INSTANCE.provideWorkResultStore());
  }
}
