/*
 * Opens UserSettingsActivity with "user_settings_screen" set to a fixed preferences fragment tag;
 * UserCommunicationSettingsRouter uses the same extra with a different tag.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.settings.UserSettingsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUserPreferences
import vallarel.sdk.router.RouteKey

class UserPreferencesRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToUserPreferences>
        get() = GoToUserPreferences::class

    override fun buildIntent(key: RouteKey): Intent {
        return Intent(context, UserSettingsActivity::class.java).apply {
            // The tag is a string literal, so the compiler cannot check it against the tags
            // UserSettingsActivity handles.
            putExtra("user_settings_screen", "vallarel.tag.user.preferences.fragment")
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUserPreferences
}
