/*
 * Supplies the configuration store, which the storage module singleton builds from the settings
 * preferences; a null result throws.
 */
package app.di3;

import gr.vallarel.utils.PreferenceStore;

public final class ProvideConfigurationStoreFactory implements inject.ComponentProvider<api.ConfigurationStore> {
  public static api.ConfigurationStore provide(PreferenceStore settingsPreferences) {
    return dagger.internal.Preconditions.checkNotNull(StorageModule.INSTANCE.provideSettingsStore(settingsPreferences));
  }
}
