package app.di3

import app.api.SdkConfig
import app.ui.EventLogger
import app.ui.toWebUrl
import app.device.DeviceDataProvider
import devicedata.SpeechDeviceDataProvider
import gr.vallarel.utils.VallarelPreferences

/**
 * provideDeviceDataProvider takes the availability flag as input, so it should be passed the result of
 * the speech check.
 */
class ConfigurationModule {
    /**
     * Provides a [DeviceDataProvider] instance that handles speech recognition capabilities.
     * This provider is configured based on the device's speech recognition availability.
     * @param available Indicates whether speech recognition is available on the device
     * @param applicationLogger Logger instance
     * @param appPreferences The app preferences
     * @return A configured DeviceDataProvider instance
     */
    fun provideDeviceDataProvider(available: Boolean, applicationLogger: EventLogger, appPreferences: VallarelPreferences): DeviceDataProvider = SpeechDeviceDataProvider(
        available,
        applicationLogger,
        appPreferences
    )
    
    /**
     * Provides a string derived from the base URL of the given configuration.
     * @param configuration The SDK configuration containing the base URL
     */
    internal fun provideEnvironmentName(configuration: SdkConfig): String = configuration.baseUrl.toWebUrl()
}
