/*
 * Maps a GoToUserNotifications key to a bare Intent for NotificationsActivity with no extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.notifications.NotificationsActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToUserNotifications
import vallarel.sdk.router.RouteKey

class UserNotificationsRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToUserNotifications>
        get() = GoToUserNotifications::class

    override fun buildIntent(key: RouteKey): Intent {
        // The key is neither cast nor read, so nothing from it reaches the screen and every
        // matching key opens the same plain intent.
        return Intent(context, NotificationsActivity::class.java)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToUserNotifications
}
