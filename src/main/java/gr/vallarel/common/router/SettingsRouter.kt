/*
 * Maps a GoToSettings key to an intent for UserSettingsActivity that carries no extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.settings.UserSettingsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSettings
import vallarel.sdk.router.RouteKey

/**
 * Opens the user settings on their root screen.
 */
class SettingsRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToSettings>
        get() = GoToSettings::class

    /**
     * Nothing from the key is passed, so every settings route opens the same screen.
     */
    override fun buildIntent(key: RouteKey): Intent = Intent(context, UserSettingsActivity::class.java)

    override fun canHandle(key: RouteKey): Boolean = key is GoToSettings
}
