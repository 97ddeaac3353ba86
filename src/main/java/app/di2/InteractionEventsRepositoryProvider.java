package app.di2;

import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository;

import work.WorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractionEventsRepositoryProvider implements Factory<InteractionEventsRepository> {
  /**
   * Delegates construction to ServiceModule. The result passes through Preconditions.checkNotNullFromProvides before being
   * returned, as in every provider in this package.
   */
  public static InteractionEventsRepository provideInteractionEventsRepository(
      ServiceModule serviceModule,
      PreferenceStore preferenceStorage,
      WorkScheduler workScheduler) {
    return Preconditions.checkNotNullFromProvides(serviceModule.provideInteractionEventsRepository(preferenceStorage, workScheduler));
  }
}
