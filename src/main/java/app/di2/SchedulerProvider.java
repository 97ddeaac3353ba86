/*
 * Returns the ClockSource that LoggerModule.provideLogger creates, and rejects null; it takes no
 * arguments and no module instance.
 */
package app.di2;

import api.ClockSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProvider implements Factory<ClockSource> {
  public static ClockSource provideScheduler() {
    return Preconditions.checkNotNullFromProvides(LoggerModule.INSTANCE.provideLogger());
  }
}
