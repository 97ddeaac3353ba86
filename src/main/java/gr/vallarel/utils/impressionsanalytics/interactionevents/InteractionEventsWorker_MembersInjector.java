package gr.vallarel.utils.impressionsanalytics.interactionevents;

import api.UserSettingsApi;

import gr.vallarel.utils.PreferenceStore;

public final class InteractionEventsWorker_MembersInjector implements gt.a_2<InteractionEventsWorker> {
  /**
   * The method name differs from the field it sets, interactionEventsDataSource.
   */
  public static void injectEventsClient(InteractionEventsWorker instance,
      UserSettingsApi interactionEventsDataSource) {
    instance.interactionEventsDataSource = interactionEventsDataSource;
  }

  /**
   * Sets the package-private preferenceStore field.
   */
  public static void injectEventsStore(InteractionEventsWorker instance,
      PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
