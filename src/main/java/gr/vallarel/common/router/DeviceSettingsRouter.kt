/*
 * Builds an Intent for the system's application-details settings screen for a fixed package,
 * ignoring the contents of the GoToDeviceSettings key.
 */
package gr.vallarel.common.router

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToDeviceSettings
import vallarel.sdk.router.RouteKey

/**
 * No Context is needed because the Intent is implicit: the system picks the target from the action
 * and the "package:" data URI, not from a class.
 */
class DeviceSettingsRouter : RouteSpec() {

    override val routeKeyType: KClass<GoToDeviceSettings>
        get() = GoToDeviceSettings::class

    override fun buildIntent(key: RouteKey): Intent {
        return Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:com.niobiumlabs.android.apps.vallarel")
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToDeviceSettings
}
