package devicedata

import app.device.DeviceDataProvider
import app.ui.EventLogger
import gr.vallarel.utils.VallarelPreferences

/**
 * The app's [DeviceDataProvider] (ConfigurationModule.provideDeviceDataProvider): it builds the registered device as its
 * base does, made with the device's speech-recognition availability, the logger and the preferences.
 */
class SpeechDeviceDataProvider(
    available: Boolean,
    applicationLogger: EventLogger,
    appPreferences: VallarelPreferences,
) : DeviceDataProvider()
