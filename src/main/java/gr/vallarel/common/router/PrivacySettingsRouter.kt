/*
 * Delegates intent creation to PrivacyActivity.createIntent with the entry point fixed to
 * PRIVACY_SETTINGS_FROM_PROFILE, so this route always opens privacy from that one entry point.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import app.request.PrivacyConsentUseCase
import gr.vallarel.ui.privacy.PrivacyActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPrivacySettings
import vallarel.sdk.router.RouteKey

class PrivacySettingsRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToPrivacySettings>
        get() = GoToPrivacySettings::class

    /**
     * The key is neither cast nor read, so every GoToPrivacySettings key produces the same intent
     * and passing a different key type here does not throw.
     */
    override fun buildIntent(key: RouteKey): Intent {
        return PrivacyActivity.createIntent(
            context,
            PrivacyConsentUseCase.PrivacyEntryPoint.PRIVACY_SETTINGS_FROM_PROFILE
        )
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToPrivacySettings
}
