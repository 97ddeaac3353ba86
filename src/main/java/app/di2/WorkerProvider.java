package app.di2;

import futures.CompleterResolver;

import tt.c_2;
import tt.f_2;

public final class WorkerProvider implements c_2<CompleterResolver<androidx.work.c_2.a_2>> {
  /**
   * Takes no arguments. It comes from the singleton WorkerModule, not from a module instance.
   */
  public static CompleterResolver<androidx.work.c_2.a_2> provideWorkerResult() {
    return f_2.e(WorkerModule.INSTANCE.provideWorkResultStore());
  }
}
