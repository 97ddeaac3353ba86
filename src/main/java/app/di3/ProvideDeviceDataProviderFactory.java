package app.di3;

import gr.vallarel.utils.VallarelPreferences;

public final class ProvideDeviceDataProviderFactory implements inject.ComponentProvider<app.device.DeviceDataProvider> {
  public static app.device.DeviceDataProvider provide(ConfigurationModule instance, boolean isDebug,
      app.ui.EventLogger infoLogger, VallarelPreferences prefs) {
    // Built by provideDeviceDataProvider from the debug flag, the logger and the preferences; a null
    // result is rejected.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDeviceDataProvider(isDebug, infoLogger, prefs));
  }
}
