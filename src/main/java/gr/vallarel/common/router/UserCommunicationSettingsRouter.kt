/*
 * Opens UserSettingsActivity with the "user_settings_screen" extra set to a fixed fragment tag;
 * UserPreferencesRouter opens the same activity with the same extra but a different tag.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.settings.UserSettingsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUserCommunicationSettings
import vallarel.sdk.router.RouteKey

/**
 * Declared internal, so only code in this module can construct it; the key's contents are never
 * read, so every matching key gives the same intent.
 */
internal class UserCommunicationSettingsRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToUserCommunicationSettings>
        get() = GoToUserCommunicationSettings::class

    override fun buildIntent(key: RouteKey): Intent {
        return Intent(context, UserSettingsActivity::class.java).apply {
            putExtra("user_settings_screen", "vallarel.tag.user.email.notifications.fragment")
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUserCommunicationSettings
}
