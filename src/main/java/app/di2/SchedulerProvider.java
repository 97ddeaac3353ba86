package app.di2;

import api.ClockSource;

import tt.c_2;
import tt.f_2;

public final class SchedulerProvider implements c_2<ClockSource> {
  public static ClockSource provideScheduler() {
    // Returns the module's logger as the ClockSource.
    return f_2.e(LoggerModule.INSTANCE.provideLogger());
  }
}
