package app.di2;

import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository;

import work.WorkScheduler;

import tt.c_2;
import tt.f_2;

public final class InteractionEventsRepositoryProvider implements c_2<InteractionEventsRepository> {
  /**
   * Delegates construction to ServiceModule. The result passes through f_2.e before being
   * returned, as in every provider in this package.
   */
  public static InteractionEventsRepository provideInteractionEventsRepository(
      ServiceModule serviceModule,
      PreferenceStore preferenceStorage,
      WorkScheduler workScheduler) {
    return f_2.e(serviceModule.provideInteractionEventsRepository(preferenceStorage, workScheduler));
  }
}
