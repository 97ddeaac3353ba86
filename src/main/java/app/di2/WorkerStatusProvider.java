package app.di2;

import futures.FutureFactory;

import tt.c_2;
import tt.f_2;

public final class WorkerStatusProvider implements c_2<FutureFactory<androidx.work.c_2.a_2>> {
  /**
   * Pairs with WorkerProvider. Both are typed on the same worker result type.
   */
  public static FutureFactory<androidx.work.c_2.a_2> provideWorkerStatus() {
    return f_2.e(WorkerModule.INSTANCE.provideWorkResultQueue());
  }
}
