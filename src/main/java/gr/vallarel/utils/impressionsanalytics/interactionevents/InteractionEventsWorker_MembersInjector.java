/*
 * Injects a user-settings API client into the worker's interactionEventsDataSource field and a
 * preference store into its preferenceStore field. Both are plain assignments to fields visible
 * within the package, so the worker's own code decides how they are used.
 */
package gr.vallarel.utils.impressionsanalytics.interactionevents;

import api.UserSettingsApi;

import gr.vallarel.utils.PreferenceStore;

public final class InteractionEventsWorker_MembersInjector implements app.injection.MembersInjector<InteractionEventsWorker> {
  public static void injectInteractionEventsDataSource(InteractionEventsWorker instance,
      UserSettingsApi interactionEventsDataSource) {
    instance.interactionEventsDataSource = interactionEventsDataSource;
  }

  public static void injectPreferenceStore(InteractionEventsWorker instance,
      PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
